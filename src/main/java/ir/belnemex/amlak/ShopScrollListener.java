/*
 * Scroll listener that, once the list comes to rest with its last row visible, starts a
 * ShopMoreProductsLoadTask if shopsArray holds entries past pageSize.
 */
package ir.belnemex.amlak;

import android.widget.AbsListView;

class ShopScrollListener implements AbsListView.OnScrollListener {
	
	final ShopListUpdater listUpdater;

	ShopScrollListener(ShopListUpdater listUpdater) {
		this.listUpdater = listUpdater;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int threshold = 1;
		int count = listUpdater.task.shop.listView.getCount();
		if (scrollState == SCROLL_STATE_IDLE) {
			// A threshold of 1 means the last row: with 16 rows, a last visible position of 15 or
			// more counts as the end.
			if (listUpdater.task.shop.listView.getLastVisiblePosition() >= count
					- threshold) {
				// More pages load only while pageSize is below the array length.
				if (listUpdater.task.shop.pageSize < listUpdater.task.shop.shopsArray
						.length()) {
					new ShopMoreProductsLoadTask(listUpdater.task.shop).execute();
				}
			}
		}
	}
	
}
