/*
 * Runnable passed from the load task to the UI thread. It builds a ShopRentAdapter over
 * task.screen.items with the clist_shop_rent layout and installs it as the list adapter. It then
 * attaches a ShopRentScrollListener that keeps a reference to this setter.
 */
package ir.belnemex.amlak;

/**
 * Binds rent rows with the clist_shop_rent layout and turns on paging when the list is scrolled.
 */
class ShopRentAdapterSetter implements Runnable {
	
	final ShopRentProductsLoadTask task;

	ShopRentAdapterSetter(ShopRentProductsLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// "ejare" needs its matching R.id.ejare slot; the key and id arrays pair up by position.
		ShopRentAdapter adapter = new ShopRentAdapter(task.screen, task.screen, task.screen.items,
				R.layout.clist_shop_rent, new String[] { "eid", "id", "adres1",
						"tarikh", "geymat", "ejare", "zirbana","javaz", "teraffic" }, new int[] {
						R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.ejare,
						R.id.zirbana, R.id.javaz, R.id.teraffic });
		task.screen.setListAdapter(adapter);
		// Set after the adapter, and each run replaces any scroll listener attached before.
		task.screen. listView.setOnScrollListener(new ShopRentScrollListener(this));
	}
}
