package ir.belnemex.amlak;

import android.widget.AbsListView;

/**
 * Starts loading the next page when scrolling stops at the last row.
 */
class OldProductsScrollListener implements AbsListView.OnScrollListener
{

    final OldProductsAdapterSetter runnable;

    OldProductsScrollListener(final OldProductsAdapterSetter adapterSetter)
    {
        this.runnable = adapterSetter;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(final AbsListView view,
                                     final int scrollState)
    {
        // load the next page once scrolling stops at the end of the list
        final int countInt = runnable.task.activity.listView.getCount();
        // State 0 is SCROLL_STATE_IDLE. With 16 rows, a last visible position of 15 fires a load;
        // once maxCount reaches the array length, loading stops.
        if (scrollState == SCROLL_STATE_IDLE
                && runnable.task.activity.listView.getLastVisiblePosition() >=
                countInt - 1 && runnable.task.activity.maxCount < runnable.task.activity.productsArray
                .length())
        {
            new LoadMoreOldProductsTask(runnable.task.activity).execute();
        }
    }
}
