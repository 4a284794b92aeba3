/*
 * Runnable that scrolls a HorizontalScrollView so the tab at index 6 of the exchange screen's tab
 * widget sits at the centre of the window width, never scrolling past the left end.
 */
package ir.belnemex.amlak;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class TabCenterScroller implements Runnable {

	private final HorizontalScrollView scrollView;
	final AllProductsExchange exchange;

	TabCenterScroller(AllProductsExchange exchange, HorizontalScrollView scrollView) {
		this.exchange = exchange;
		this.scrollView = scrollView;

	}

	@Override
	public void run() {
		TabWidget tw = exchange.tabHost.getTabWidget();
		int windowWidth = exchange.getWindowManager().getDefaultDisplay().getWidth();
		View child = tw.getChildAt(6); // centre the tab at index 6
		int leftEdge = child.getLeft();
		int rightEdge = leftEdge + child.getWidth();
		// The tab's centre minus half the window: a tab at left 900 and width 200 in a 720-pixel
		// window gives 1000 - 360 = 640.
		int scrollOffset = (leftEdge + (rightEdge - leftEdge) / 2) - windowWidth / 2;

		if (scrollOffset < 0) { // scrolling off screen to the left
			scrollOffset = 0;
		}

		scrollView.scrollTo(scrollOffset, 0);
	}
}
