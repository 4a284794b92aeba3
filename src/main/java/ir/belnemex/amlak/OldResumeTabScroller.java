/*
 * Runnable for AllProductsOld that computes a horizontal offset from the layout of tab widget
 * child 5 and scrolls the given HorizontalScrollView to it. The offset is the tab's centre minus
 * half the display width, and never less than zero. It reads laid-out positions, so it must run
 * after the tabs are measured.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

/**
 * Same centering as OldTabScrollRunnable: scrolls the tab strip so the tab at index 5 sits
 * mid-screen.
 */
class OldResumeTabScroller implements Runnable
{

    final AllProductsOld activity;

    private final HorizontalScrollView scrollView;

    OldResumeTabScroller(final AllProductsOld activity,
                            final HorizontalScrollView scrollView)
    {
        this.activity = activity;

        this.scrollView = scrollView;
    }

    @Override
    public void run()
    {
        final TabWidget tw = activity.tabHost.getTabWidget();

        // The offset is measured against the full display width, not the scroll view's own width.
        final int screenWidth = activity.getWindowManager()
                .getDefaultDisplay()
                .getWidth();

        // Requires at least six tabs in the widget.
        final int svLeft = tw.getChildAt(5).getLeft();

        final int svWidth = tw.getChildAt(5).getWidth();

        // Integer division: left 600 and width 151 give a centre of 675.
        final int svCenter = svLeft + (svWidth / 2);

        // scroll so that the tab at index 5 is centered on screen
        int xPos = (svCenter - (screenWidth / 2));

        // Example: center 200 on a 720 screen gives -160, clamped to 0.
        if (xPos < 0)
        {
            xPos = 0;
        }

        // y is fixed at 0, so only the horizontal position changes.
        scrollView.scrollTo(xPos, 0);

    }
}
