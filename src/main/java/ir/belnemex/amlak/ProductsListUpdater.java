/*
 * Runs on the UI thread to show the first loaded product rows through a new adapter, then
 * registers the scroll listener that loads later pages.
 */
package ir.belnemex.amlak;

class ProductsListUpdater implements Runnable
{
	final TejariRentProductsLoadTask task;

	ProductsListUpdater(TejariRentProductsLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// Keys and view ids pair by index, so the first key fills the first view id, the second
		// the second, and so on.
		TejariRentAdapter adapter = new TejariRentAdapter(task.activity, task.activity,
				task.activity.productList, R.layout.clist_item_rent, new String[]
				{ "eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking", "ejare" },
				new int[]
				{ R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen,
						R.id.parking, R.id.ejare });

		task.activity.setListAdapter(adapter);

		// On <ListView> scroll by user, check whether there are more data to
		// load
		task.activity.listView.setOnScrollListener(new InfiniteScrollListener(this));
	}
}
