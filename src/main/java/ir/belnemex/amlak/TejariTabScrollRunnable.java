/*
 * Scrolls the horizontal tab strip to bring the second tab to mid-screen, using the tabs' laid-out
 * positions. It therefore needs at least two tabs and must run after layout.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class TejariTabScrollRunnable
    implements Runnable
{

    final AllProductsTejari tejari;
    private final HorizontalScrollView tabScroll;

    TejariTabScrollRunnable(AllProductsTejari tejari, HorizontalScrollView tabScroll)
    {
        this.tejari = tejari;
        this.tabScroll = tabScroll;
    }

    // Scrolls the tab strip so that the second tab is centred on screen.
    public void run()
    {
        TabWidget tabWidget = tejari.host.getTabWidget();
        int screenWidth = tejari.getWindowManager().getDefaultDisplay().getWidth();
        int tabLeft = tabWidget.getChildAt(1).getLeft();
        int halfTabWidth = tabWidget.getChildAt(1).getWidth() / 2;
        // Example: a tab at left 300 and width 200 on a 720-wide screen gives 100 + 300 - 360 =
        // 40; a negative result is clamped to 0, the strip's start.
        int scrollX = halfTabWidth + tabLeft - screenWidth / 2;
        if (scrollX < 0)
        {
            scrollX = 0;
        }
        tabScroll.scrollTo(scrollX, 0);
    }
}
