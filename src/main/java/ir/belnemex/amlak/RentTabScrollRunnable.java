/*
 * Scrolls the horizontal tab strip so the tab at index 7 sits centred on the screen, clamping the
 * scroll at zero.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class RentTabScrollRunnable implements Runnable {
    final AllProductsRent activity;
    private final HorizontalScrollView tabScroll;

    RentTabScrollRunnable(AllProductsRent activity, HorizontalScrollView tabScroll) {
        this.activity = activity;
        this.tabScroll = tabScroll;
    }

    @Override
    public void run() {
        TabWidget tabWidget = activity.tabHost.getTabWidget();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int tabLeft = tabWidget.getChildAt(7).getLeft();
        // For example, left 900, width 200 and screen 720 give 100 + 900 - 360 = 640, while left 0
        // gives -260, which is clamped to 0.
        int newScrollX = tabWidget.getChildAt(7).getWidth() / 2 + tabLeft - screenWidth / 2;
        if (newScrollX < 0) {
            newScrollX = 0;
        }
        tabScroll.scrollTo(newScrollX, 0);
    }
}
