package ir.belnemex.amlak;

/**
 * Rebuilds the adapter over the grown activity.items after each extra page.
 */
class RentMoreResultRunnable implements Runnable {

    final RentMoreTask task;

    RentMoreResultRunnable(RentMoreTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RentListAdapter adapter = new RentListAdapter(task.activity, task.activity, task.activity.items, R.layout.clist_item_rent,
                new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking","ejare"}, new int[]{R.id.eid, R.id.id,
                R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking,R.id.ejare});
        task.activity.setListAdapter(adapter);
        // A new adapter moves the list back to the top, so this selects items.size() - 8. That is
        // the first new row when a full page was added; e.g. 24 items selects position 16.
        task.activity.listView.setSelection(task.activity.items.size() - 8);
    }

}
