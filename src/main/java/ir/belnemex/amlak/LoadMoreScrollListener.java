package ir.belnemex.amlak;

import android.widget.AbsListView;

/**
 * Starts loading more listings when scrolling stops with the last row visible.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final ProductListSetter binder;

	LoadMoreScrollListener(ProductListSetter binder) {
		this.binder = binder;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading also requires maxCount to be less than the number of entries in
		// exchangeArray.
		int viewCount = binder.task.exchange.listView.getCount();// objects in a
																	// listview
		/**
		 * when the list view scroll state is idle and the last value of the
		 * list is visible then load more items
		 */
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& binder.task.exchange.listView.getLastVisiblePosition() >= viewCount - 1
				&& binder.task.exchange.maxCount < binder.task.exchange.exchangeArray.length()) {

			// A new task starts on each idle stop that meets all three conditions.
			new ExchangeMoreProductsTask(binder.task.exchange).execute(new String[0]);
		}

	}

}
