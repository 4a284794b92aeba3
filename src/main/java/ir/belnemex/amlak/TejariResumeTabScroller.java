/*
 * Runnable that scrolls the commercial-sale screen's tab strip so that tab index 1 of tejari.host
 * is centred, reading layout positions at the moment it runs.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class TejariResumeTabScroller
    implements Runnable
{

    final AllProductsTejari tejari;
    private final HorizontalScrollView tabScroll;

    TejariResumeTabScroller(AllProductsTejari tejari, HorizontalScrollView tabScroll)
    {
        this.tejari = tejari;
        this.tabScroll = tabScroll;
    }

    /**
     * Centres tab 1 in the same way as TejariTabScrollRunnable. The offset is clamped at 0, so a
     * tab near the left edge scrolls the strip to its start.
     */
    public void run()
    {
        TabWidget tabWidget = tejari.host.getTabWidget();
        int screenWidth = tejari.getWindowManager().getDefaultDisplay().getWidth();
        int tabLeft = tabWidget.getChildAt(1).getLeft();
        // Half the width is rounded down before it is added. For example, tabLeft 150, width 201
        // and screen 480 give 100 + 150 - 240 = 10.
        int halfTabWidth = tabWidget.getChildAt(1).getWidth() / 2;
        int scrollX = halfTabWidth + tabLeft - screenWidth / 2;
        if (scrollX < 0)
        {
            scrollX = 0;
        }
        tabScroll.scrollTo(scrollX, 0);
    }
}
