/*
 * Starts the next page load when scrolling stops with the list's last row in view and more
 * products remain in activity.jsonResults; onScroll does nothing, so only the change to idle can
 * trigger a load.
 */
package ir.belnemex.amlak;

import android.widget.AbsListView;

class OldRentScrollLoadListener implements AbsListView.OnScrollListener {
    final OldRentListAdapterSetup parentRunnable;

    OldRentScrollLoadListener(OldRentListAdapterSetup parentRunnable) {
        this.parentRunnable = parentRunnable;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = parentRunnable.parentTask.activity.listView.getCount();
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Example: with 16 rows shown, last visible position 15 ≥ 15, and maxItems 16 is below
            // 20 results, so a load starts.
            if (parentRunnable.parentTask.activity.listView.getLastVisiblePosition() >= count - 1 &&
                    parentRunnable.parentTask.activity.maxItems < parentRunnable.parentTask.activity.jsonResults.length()) {
                // The String[] is passed as the whole varargs array, which is what lets
                // doInBackground cast args back to String[].
                new OldRentNextPageLoader(parentRunnable.parentTask.activity).execute(new String[0]);
            }
        }
    }
}
