/*
 * Posted by AllProductsActivity.onResume with the activity's tab scroller. It scrolls the
 * horizontal tab strip so the tab at index 8, the screen's own tab, sits in the middle of the
 * display.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

    class AllProductsResumeTabScroller implements Runnable {
        final AllProductsActivity activity;
        /**
         * The scroller passed in by onResume, which is the activity's tabScroll view.
         */
        private final HorizontalScrollView tabScroller;

        AllProductsResumeTabScroller(AllProductsActivity activity, HorizontalScrollView tabScroller) {
            this.activity = activity;
            this.tabScroller = tabScroller;
        }

        @Override
        public void run() {
            TabWidget tabWidget = this.activity.tabHost.getTabWidget();
            // The display width in pixels stands in for the visible width of the scroller.
            int screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();

            // Centers tab 8 in the scroller, e.g. left 900, width 200, screen 720 gives 900 + 100
            // - 360 = 640. Needs at least 9 laid-out tabs.
            int leftEdge = tabWidget.getChildAt(8).getLeft();
            int width = tabWidget.getChildAt(8).getWidth();
            int scrollPos = leftEdge + (width / 2) - (screenWidth / 2);
            // Tabs less than half a screen from the start would give a negative offset, so the
            // offset is clamped at 0.
            if (scrollPos < 0) {
                scrollPos = 0;
            }
            // Only x changes; y stays 0 for a horizontal strip.
            this.tabScroller.scrollTo(scrollPos, 0);
        }
    }
