/*
 * Binds the loaded rental rows to the list on the UI thread and attaches the scroll listener that
 * starts later page loads.
 */
package ir.belnemex.amlak;

class RentProductsAdapterRunnable implements Runnable {
    final RentProductsLoadTask task;

    RentProductsAdapterRunnable(RentProductsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RentProductListAdapter adapter = new RentProductListAdapter(task.activity, task.activity, task.activity.listItems, R.layout.clist_item_rent, new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking", "ejare"}, new int[]{R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking, R.id.ejare});
        task.activity.setListAdapter(adapter);
        // The listener reaches the activity through this runnable's task field.
        task.activity.listView.setOnScrollListener(new RentInfiniteScrollListener(this));
    }
}
