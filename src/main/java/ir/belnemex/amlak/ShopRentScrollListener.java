/*
 * Scroll listener for the rent list that starts ShopRentMoreProductsTask when scrolling comes to
 * rest at the bottom, reaching the screen through updater.task.screen.
 */
package ir.belnemex.amlak;

import android.widget.AbsListView;

/**
 * Same paging trigger as ShopScrollListener, but on the rent screen it loads with
 * ShopRentMoreProductsTask.
 */
class ShopRentScrollListener implements AbsListView.OnScrollListener {

	final ShopRentAdapterSetter updater;

	ShopRentScrollListener(ShopRentAdapterSetter updater) {
		this.updater = updater;
	}

	/**
	 * Only the idle state is used, so per-frame scroll callbacks do nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A threshold of 1 means the last row: with a count of 20, the load starts once
		// getLastVisiblePosition is 19 or more.
		int threshold = 1;
		int count = updater.task.screen.listView.getCount();
		if (scrollState == SCROLL_STATE_IDLE) {
			if (updater.task.screen.listView.getLastVisiblePosition() >= count
					- threshold) {
				// More pages load only while pageSize is below the array length.
				if (updater.task.screen.pageSize < updater.task.screen.shopsArray
						.length()) {
					new ShopRentMoreProductsTask(updater.task.screen)
							.execute(new String[0]);
				}
			}
		}
	}
	
}
