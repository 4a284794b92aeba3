/*
 * Scrolls the horizontal tab strip so that the tab at index 5 sits in the middle of the screen.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class OldTabScrollRunnable implements Runnable
{

    final AllProductsOld activity;

    private final HorizontalScrollView scrollView;

    OldTabScrollRunnable(final AllProductsOld activity,
                         final HorizontalScrollView scrollView)
    {
        this.activity = activity;

        this.scrollView = scrollView;
    }

    @Override
    public void run()
    {
        final TabWidget tw = activity.tabHost.getTabWidget();

        final int screenWidth = activity.getWindowManager()
                .getDefaultDisplay()
                .getWidth();

        // Child positions stay zero until the tab widget has been laid out, which would make the
        // scroll clamp to 0.
        final int svLeft = tw.getChildAt(5).getLeft();

        final int svWidth = tw.getChildAt(5).getWidth();

        final int svCenter = svLeft + (svWidth / 2);

        // scroll so that the tab at index 5 is centered on screen
        int xPos = (svCenter - (screenWidth / 2));

        // Example: left 600, width 200 and screen 480 give 700 - 240 = 460; a tab near the start
        // gives a negative value, which is clamped to 0.
        if (xPos < 0)
        {
            xPos = 0;
        }

        scrollView.scrollTo(xPos, 0);

    }
}
