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
        TabWidget tabwidget = tejari.host.getTabWidget();
        int i = tejari.getWindowManager().getDefaultDisplay().getWidth();
        int j = tabwidget.getChildAt(1).getLeft();
        int k = tabwidget.getChildAt(1).getWidth() / 2;
        // Centres tab 1 on screen. For example, screen 1080, tab left 300 and half-width 100 gives
        // 100 + 300 - 540 = -140, which is clamped to 0.
        int l = k + j - i / 2;
        if (l < 0)
        {
            l = 0;
        }
        tabScroll.scrollTo(l, 0);
    }
}
