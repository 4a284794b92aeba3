/*
 * Scrolls the tab strip so that tab 4 sits in the middle of the screen.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class OldRentTabScroller implements Runnable {
    private final HorizontalScrollView scrollView;
    final AllProductsOldRent activity;

    OldRentTabScroller(AllProductsOldRent activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        TabWidget tabWidget = activity.tabHost.getTabWidget();
        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Tab centre minus half the display width, clamped at 0: left 800 and width 200 on a
        // 1080-wide display give 800+100-540 = 360, while a left of 100 gives a negative value and
        // so 0. Layout must be finished first, since left and width read 0 before it.
        int position = tabWidget.getChildAt(4).getLeft() +
                (tabWidget.getChildAt(4).getWidth() / 2) - (displayWidth / 2);
        if (position < 0) {
            position = 0;
        }
        scrollView.scrollTo(position, 0);
    }
}
