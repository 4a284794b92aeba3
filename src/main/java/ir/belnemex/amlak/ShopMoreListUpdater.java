package ir.belnemex.amlak;

/**
 * Rebinds the grown list after a page has been appended.
 */
class ShopMoreListUpdater implements Runnable {
	
	final ShopMoreProductsLoadTask task;

	ShopMoreListUpdater(ShopMoreProductsLoadTask task) {
		this.task = task;
    }

    public void run() {
        ShopAdapter adapter = new ShopAdapter(task.shop, task.shop, 
										task.shop.items, R.layout.clist_shop,
								        new String[] { "eid", "id", "adres1", "tarikh", "geymat", "zirbana", "javaz", "vaziyatf", "teraffic" }, 
										new int[] { R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.javaz, R.id.vaziyatf, R.id.teraffic});
		task.shop.setListAdapter(adapter);
		// Selects the first row of the newest page. With 24 items this is position 16, and after a
		// 4-row tail after 16 it is 16 too.
		task.shop.listView.setSelection(task.shop.pageSize - 8);
    }
}
