/*
 * Scrolls a horizontal tab strip so that the tab at child index 6 is centred on the display, or is
 * scrolled to the far left when it cannot be centred.
 */
package ir.belnemex.amlak;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class ScrollTabsRunnable implements Runnable {

    final AllProductsExchange exchange;
    private final HorizontalScrollView scrollView;

    ScrollTabsRunnable(AllProductsExchange exchange, HorizontalScrollView scrollView) {
        this.exchange = exchange;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        TabWidget widget = exchange.tabHost.getTabWidget();
        int width = exchange.getWindowManager().getDefaultDisplay().getWidth();
        View leftTab = widget.getChildAt(6);
        int left = leftTab.getLeft();
        int halfTabWidth = leftTab.getWidth() / 2;
        // The scroll offset that puts the tab's midpoint at mid-screen: a tab with left 900 and
        // width 200 on a 720-wide display gives 100 + 900 - 360 = 640.
        int x = halfTabWidth + left - (width / 2);
        // A negative offset means the tab already sits left of centre, so the strip stays at its
        // start.
        if (x < 0) {
            x = 0;
        }
        scrollView.scrollTo(x, 0);
    }
}
