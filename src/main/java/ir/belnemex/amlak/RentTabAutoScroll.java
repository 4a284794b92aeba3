/*
 * Centres tab 7 of the rent screen's tab strip in its horizontal scroll view.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class RentTabAutoScroll implements Runnable {
    final AllProductsRent activity;
    private final HorizontalScrollView scrollView;

    RentTabAutoScroll(AllProductsRent activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        TabWidget tabWidget = activity.tabHost.getTabWidget();
        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Example: left 1400 and width 180 on a 720-wide display give 1400+90-360 = 1130; results
        // below 0 are clamped to 0, so the strip never scrolls past its start.
        int newScrollX = tabWidget.getChildAt(7).getLeft() + (tabWidget.getChildAt(7).getWidth() / 2) -
                (displayWidth / 2);
        if (newScrollX < 0) {
            newScrollX = 0;
        }
        scrollView.scrollTo(newScrollX, 0);
    }
}
