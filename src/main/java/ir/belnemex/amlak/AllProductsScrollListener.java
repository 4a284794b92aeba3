/*
 * Starts a LoadProductsTask on the activity when the user stops scrolling with the bottom of the
 * all-products list in view.
 */
package ir.belnemex.amlak;

import android.widget.AbsListView;

    class AllProductsScrollListener implements AbsListView.OnScrollListener {
        final AllProductsLoadUi uiRunnable;

        AllProductsScrollListener(AllProductsLoadUi uiRunnable) {
            this.uiRunnable = uiRunnable;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The row count is read on every state change, though only the idle check uses it.
            // Example: with 8 rows, a last visible position of 7 meets 7 >= 8 - 1, so the bottom
            // row is in view.
            int totalItemCount = this.uiRunnable.loadTask.activity.listView.getCount();
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Loads only while pageSize is below productsArray's length; scroll events while
                // the list is still moving are ignored.
                if (this.uiRunnable.loadTask.activity.listView
                        .getLastVisiblePosition() >= totalItemCount - 1
                        && this.uiRunnable.loadTask.activity.pageSize < this.uiRunnable.loadTask.activity.productsArray.length()) {
                    new LoadProductsTask(this.uiRunnable.loadTask.activity).execute(new String[0]);
                }

            }
        }
    }
