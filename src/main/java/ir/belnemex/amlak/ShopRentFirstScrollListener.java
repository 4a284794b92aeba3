package ir.belnemex.amlak;

import android.widget.AbsListView;

    /**
     * Starts a next-page load when the list comes to rest with its last row visible.
     */
    class ShopRentFirstScrollListener implements AbsListView.OnScrollListener {
        final ShopRentFirstPageUi uiRunnable;

        ShopRentFirstScrollListener(ShopRentFirstPageUi uiRunnable) {
            this.uiRunnable = uiRunnable;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int inData = this.uiRunnable.firstTask.rent.listView.getCount();
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Loads only while pageSize is below the product count; ShopRentNextPageTask
                // pushes it to or past the count on the final page, so loading stops there.
                if (this.uiRunnable.firstTask.rent.listView
                        .getLastVisiblePosition() >= inData - 1
                        && this.uiRunnable.firstTask.rent.pageSize < this.uiRunnable.firstTask.rent.products.length()) {
                    new ShopRentNextPageTask(this.uiRunnable.firstTask.rent).execute(new String[0]);

                }
            }
        }
    }
