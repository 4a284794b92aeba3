package ir.belnemex.amlak;

/**
 * Rebuilds the adapter over the grown list and keeps the user near the newly added rows.
 */
class RentMoreProductsAdapterRunnable implements Runnable {
    final RentMoreProductsTask task;

    RentMoreProductsAdapterRunnable(RentMoreProductsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // This replaces the adapter instead of notifying the old one, so the list scroll position
        // resets.
        ProductListAdapter adapter = new ProductListAdapter(task.activity, task.activity, task.activity.listItems, R.layout.clist_item_rent, new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking", "ejare"}, new int[]{R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking, R.id.ejare});
        task.activity.setListAdapter(adapter);
        // Selects the row 8 back from the end. For example, with 24 rows it selects index 16.
        // After a short last batch, this lands inside earlier rows.
        task.activity.listView.setSelection(task.activity.listItems.size() - 8);
    }
}
