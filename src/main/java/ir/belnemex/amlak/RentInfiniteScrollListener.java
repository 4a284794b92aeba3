package ir.belnemex.amlak;

import android.widget.AbsListView;

/**
 * Loads the next batch when scrolling stops with the last row visible.
 */
class RentInfiniteScrollListener implements AbsListView.OnScrollListener {
    final RentProductsAdapterRunnable owner;

    RentInfiniteScrollListener(RentProductsAdapterRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = owner.task.activity.listView.getCount();
        // A scrollState of 0 means idle. The task starts only while maxItems is below the array
        // length. For example, with length 20 and maxItems 16, one more load brings maxItems to
        // 24, and loading stops.
        if (scrollState == SCROLL_STATE_IDLE && owner.task.activity.listView.getLastVisiblePosition() >= count - 1 && owner.task.activity.maxItems < owner.task.activity.jsonResults.length()) {
            new RentMoreProductsTask(owner.task.activity).execute(new String[0]);
        }
    }
}
