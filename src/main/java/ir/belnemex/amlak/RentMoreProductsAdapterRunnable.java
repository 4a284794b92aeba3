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
        RentProductListAdapter adapter = new RentProductListAdapter(task.activity, task.activity, task.activity.listItems, R.layout.clist_item_rent, new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking", "ejare"}, new int[]{R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking, R.id.ejare});
        task.activity.setListAdapter(adapter);
        // Selects the first row of the newest batch. For example, maxItems 24 selects index 16,
        // after 24 rows or after 16 and a 4-row tail.
        task.activity.listView.setSelection(task.activity.maxItems - 8);
    }
}
