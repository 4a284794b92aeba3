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
        TabWidget tabwidget = tejari.host.getTabWidget();
        int i = tejari.getWindowManager().getDefaultDisplay().getWidth();
        int j = tabwidget.getChildAt(1).getLeft();
        int k = tabwidget.getChildAt(1).getWidth() / 2;
        int l = k + j - i / 2;
        if (l < 0)
        {
            l = 0;
        }
        tabScroll.scrollTo(l, 0);
    }
}
