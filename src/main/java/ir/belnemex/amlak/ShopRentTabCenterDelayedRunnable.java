/*
 * Runnable that scrolls the rent screen's tab strip so that tab index 2 is centred. Child
 * positions come from layout, so before the tabs are laid out getLeft and getWidth are 0 and the
 * offset clamps to 0.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class ShopRentTabCenterDelayedRunnable implements Runnable {
	
	final AllProductsShopRent screen;
	private final HorizontalScrollView tabScroll;

	ShopRentTabCenterDelayedRunnable(AllProductsShopRent screen, HorizontalScrollView hs) {
		this.screen = screen;
		this.tabScroll = hs;
	}
	
	/**
	 * Same centring as ShopRentTabCenterRunnable: the middle of tab 2 goes to the middle of the
	 * screen, clamped at 0. For example, left 100, width 200 and screen 480 give -40, so 0.
	 */
	public void run() {
		TabWidget tw = screen.tabHost.getTabWidget();
		// This is the display width in pixels, the same unit as getLeft and getWidth.
		int screenWidth = screen.getWindowManager().getDefaultDisplay().getWidth();
		int tabLeft = tw.getChildAt(2).getLeft();
		int tabWidth = tw.getChildAt(2).getWidth();
		// Both halves use integer division, so odd sizes round down; for example, a width of 201
		// counts as 100.
		int newScrollX = tabLeft + (tabWidth / 2) - screenWidth / 2;
		if (newScrollX < 0)
			newScrollX = 0;
		tabScroll.scrollTo(newScrollX, 0);
	}
}
