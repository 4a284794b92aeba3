package ir.belnemex.amlak;

import android.widget.AbsListView;

class PagingScrollListener implements AbsListView.OnScrollListener {
    final ShowFirstPageRunnable runnable;

    PagingScrollListener(ShowFirstPageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scroll state changed
        // check three conditions to see if the next page must be loaded
        int totalItemCount = runnable.task.activity.listView.getCount();
        // Loads more only when scrolling has stopped (SCROLL_STATE_IDLE), the last row is
        // visible, and pageSize is below products.length().
        if (scrollState == SCROLL_STATE_IDLE && runnable.task.activity.listView.getLastVisiblePosition() >= totalItemCount - 1 && runnable.task.activity.pageSize < runnable.task.activity.products.length()) {

            // Each idle stop at the end of the list starts a new task.
            new NextPageLoadTask(runnable.task.activity).execute(new String[0]);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
