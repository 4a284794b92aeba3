/*
 * Centres the tab at index 3 in the horizontal scroll view by aiming at half the screen width, and
 * never scrolls left of zero.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class ShopTabAutoScrollRunnable implements Runnable {
    final AllProductsShop activity;
    private final HorizontalScrollView tabScroll;

    ShopTabAutoScrollRunnable(AllProductsShop activity, HorizontalScrollView tabScroll) {
        this.activity = activity;
        this.tabScroll = tabScroll;
    }

    @Override
    public void run() {
        TabWidget tabWidget = activity.tabHost.getTabWidget();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int tabLeft = tabWidget.getChildAt(3).getLeft();
        // For example, left 300, width 160 and a 1080-pixel screen give 80 + 300 - 540 = -160, so
        // the scroll stays at 0.
        int newScrollX = tabWidget.getChildAt(3).getWidth() / 2 + tabLeft - screenWidth / 2;
        if (newScrollX < 0) {
            newScrollX = 0;
        }
        tabScroll.scrollTo(newScrollX, 0);
    }
}
