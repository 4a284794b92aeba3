/*
 * UI-thread step after the first page loads: it wraps the shop's item maps in a ShopAdapter over
 * clist_shop rows, then adds the scroll listener that requests more pages.
 */
package ir.belnemex.amlak;

class ShopListUpdater implements Runnable {
	
	final ShopProductsLoadTask task;

	ShopListUpdater(ShopProductsLoadTask task) {
		this.task = task;
    }

    public void run() {
        // Keys and view ids pair by index, so "adres1" fills R.id.name; both arrays must keep the
        // same order and length.
        ShopAdapter adapter = new ShopAdapter(task.shop, task.shop, 
										task.shop.items, R.layout.clist_shop,
								        new String[] { "eid", "id", "adres1", "tarikh", "geymat", "zirbana", "javaz", "vaziyatf", "teraffic" }, 
										new int[] { R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.javaz, R.id.vaziyatf, R.id.teraffic});
		task.shop.setListAdapter(adapter);
        task.shop.listView.setOnScrollListener(new ShopScrollListener(this));
    }
}
