/*
 * Runnable that centres tab index 2 of the rent screen's tab strip by scrolling the given
 * HorizontalScrollView, using the layout values current each time it runs.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class ShopRentTabCenterRunnable implements Runnable {
	
	final AllProductsShopRent screen;
	private final HorizontalScrollView tabScroll;

	ShopRentTabCenterRunnable(AllProductsShopRent screen, HorizontalScrollView hs) {
		this.screen = screen;
		this.tabScroll = hs;
	}
	
	/**
	 * Scrolls the tab strip so tab 2 is centred. For example, left 400, width 200 and screen 480
	 * give 260. Negative results clamp to 0.
	 */
	public void run() {
		TabWidget tw = screen.tabHost.getTabWidget();
		int screenWidth = screen.getWindowManager().getDefaultDisplay().getWidth();
		// getChildAt(2) is null when the widget has fewer than three tabs, so run needs at least
		// three.
		int tabLeft = tw.getChildAt(2).getLeft();
		int tabWidth = tw.getChildAt(2).getWidth();
		int newScrollX = tabLeft + (tabWidth / 2) - screenWidth / 2;
		if (newScrollX < 0)
			newScrollX = 0;
		// HorizontalScrollView.scrollTo itself limits offsets past the right end, so only the
		// lower bound is handled above.
		tabScroll.scrollTo(newScrollX, 0);
	}
}
