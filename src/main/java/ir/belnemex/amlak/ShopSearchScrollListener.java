/*
 * Paging listener for the shop search list. When scrolling comes to rest with the last row
 * visible, it starts ShopMoreTask on the activity it reaches through setup.task.
 */
package ir.belnemex.amlak;

import android.widget.AbsListView;

/**
 * Starts loading the next page once scrolling stops with the last row in view.
 */
class ShopSearchScrollListener implements AbsListView.OnScrollListener {

    private final ShopListSetup setup;

    ShopSearchScrollListener(ShopListSetup setup) {
        this.setup = setup;
    }

    /**
     * Per-frame events are ignored, so a fling that ends at the bottom triggers only through the
     * idle state.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // count - 1 below is the last row index: with 16 rows, position 15 in view triggers the
        // load.
        final int count = setup.task.activity.listView.getCount();
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Loading goes on while pageSize < products.length(). ShopMoreTask pushes pageSize
            // to or past the length after the final page, which ends further loads.
            if (setup.task.activity.listView.getLastVisiblePosition() >= count - 1 && setup.task.activity.pageSize < setup.task.activity.products.length()) {
                new ShopMoreTask(setup.task.activity).execute();
            }
        }
    }

}
