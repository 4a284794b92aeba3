/*
 * Runnable that, when run, scrolls the given HorizontalScrollView horizontally so that the middle
 * of child 4 of the tab widget lines up with the middle of the display. It reads getLeft and
 * getWidth, which are zero before layout, so it only gives a useful offset once the tabs have been
 * measured.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

/**
 * Centres tab 4 in the tab strip, the same as OldRentTabScroller.
 */
class OldRentResumeTabScroller implements Runnable {
    private final HorizontalScrollView scrollView;
    final AllProductsOldRent activity;

    OldRentResumeTabScroller(AllProductsOldRent activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // getChildAt(4) needs at least five tabs in the widget.
        TabWidget tabWidget = activity.tabHost.getTabWidget();
        // Display width in pixels, the same unit as getLeft and getWidth, so the subtraction below
        // is consistent.
        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // For example, left 300, width 180 and display 480 give 300+90-240 = 150.
        int position = tabWidget.getChildAt(4).getLeft() +
                (tabWidget.getChildAt(4).getWidth() / 2) - (displayWidth / 2);
        // When tab 4's centre is within the first half-screen the offset is negative, so it
        // becomes 0.
        if (position < 0) {
            position = 0;
        }
        // y stays 0, so only the horizontal position changes.
        scrollView.scrollTo(position, 0);
    }
}
