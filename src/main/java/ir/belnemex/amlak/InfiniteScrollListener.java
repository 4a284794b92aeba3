/*
 * Starts loading the next page of products once scrolling stops with the last row in view, as long
 * as the activity's product data still holds rows beyond pageSize.
 */
package ir.belnemex.amlak;

import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener
{
	final ProductsListUpdater updater;

	InfiniteScrollListener(ProductsListUpdater updater)
	{
		this.updater = updater;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// With threshold 1, a load needs the last visible position to reach count - 1, e.g.
		// position 15 when the list has 16 rows.
		int threshold = 1;
		int count = updater.task.activity.listView.getCount();

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			// Once pageSize reaches productData.length(), no further load starts.
			if (updater.task.activity.listView.getLastVisiblePosition() >= count - threshold
					&& updater.task.activity.pageSize < updater.task.activity.productData.length())
			{
				// Execute MoreProductsLoadTask AsyncTask to load more data
				new MoreProductsLoadTask(updater.task.activity).execute(new String[0]);
			}
		}
	}
}
