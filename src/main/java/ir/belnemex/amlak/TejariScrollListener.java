package ir.belnemex.amlak;

import android.widget.AbsListView;

class TejariScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final TejariFirstPageUpdater updater;

    TejariScrollListener(TejariFirstPageUpdater updater)
    {
        this.updater = updater;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    // Loads the next page once scrolling stops at the end of the list.
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        int count = updater.loadTask.tejari.listView.getCount();
        // State 0 is idle. A load starts when the last row is visible and pageSize < length.
        // Length 30 stops once pageSize reaches 32, and length 24 once it reaches 24.
        if (scrollState == SCROLL_STATE_IDLE && updater.loadTask.tejari.listView.getLastVisiblePosition() >= count - 1 && updater.loadTask.tejari.pageSize < updater.loadTask.tejari.productData.length())
        {
            (new TejariMoreProductsTask(updater.loadTask.tejari)).execute(new String[0]);
        }
    }
}
