/*
 * Scrolls the tab strip so the tab at index 3 is centred on the display, with any negative offset
 * clamped to zero.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class ShopTabScrollRunnable implements Runnable {
    final AllProductsShop activity;
    private final HorizontalScrollView tabScroll;

    ShopTabScrollRunnable(AllProductsShop activity, HorizontalScrollView tabScroll) {
        this.activity = activity;
        this.tabScroll = tabScroll;
    }

    @Override
    public void run() {
        TabWidget tabWidget = activity.tabHost.getTabWidget();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int tabLeft = tabWidget.getChildAt(3).getLeft();
        // For example, left 1400, width 240 and a 1080-pixel screen give 120 + 1400 - 540 = 980
        // pixels of scroll.
        int newScrollX = tabWidget.getChildAt(3).getWidth() / 2 + tabLeft - screenWidth / 2;
        if (newScrollX < 0) {
            newScrollX = 0;
        }
        tabScroll.scrollTo(newScrollX, 0);
    }
}
