/*
 * Posted once from AllProductsActivity.onCreate with a 10 ms delay, it scrolls the tab strip to
 * centre the screen's own tab at index 8. It does the same arithmetic as
 * AllProductsResumeTabScroller but uses activity.tabScroll directly.
 */
package ir.belnemex.amlak;

import android.widget.TabWidget;

class AllProductsTabScrollRunnable implements Runnable {

    final AllProductsActivity activity;

    AllProductsTabScrollRunnable(AllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TabWidget tw = activity.tabHost.getTabWidget();
        int actualWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        // Centres tab index 8 on screen; e.g. left 900, width 200, screen 720 gives 900 + 100 -
        // 360 = 640. Needs at least nine tabs.
        int centerScrollPosition = tw.getChildAt(8).getLeft() + ((tw.getChildAt(8).getWidth() / 2) - (actualWidth / 2));
        // Tabs near the start give a negative offset, so it is clamped to 0.
        if (centerScrollPosition < 0)
            centerScrollPosition = 0;
        activity.tabScroll.scrollTo(centerScrollPosition, 0);
    }

}
