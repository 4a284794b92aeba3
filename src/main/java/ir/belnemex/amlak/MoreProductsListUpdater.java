package ir.belnemex.amlak;

class MoreProductsListUpdater implements Runnable
{
	final MoreProductsLoadTask task;

	MoreProductsListUpdater(MoreProductsLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		TejariRentAdapter adapter = new TejariRentAdapter(task.activity, task.activity,
				task.activity.productList, R.layout.clist_item_rent, new String[]
				{ "eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking", "ejare" },
				new int[]
				{ R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen,
						R.id.parking, R.id.ejare });

		// Replacing the adapter resets the scroll, so the next line puts it on the newest page's
		// first row, e.g. row 8 when pageSize is 16, also after 8 rows and a 4-row tail.
		task.activity.setListAdapter(adapter);

		// Set the previous Scroll posistion before loading
		task.activity.listView.setSelection(task.activity.pageSize - 8);
	}
}
