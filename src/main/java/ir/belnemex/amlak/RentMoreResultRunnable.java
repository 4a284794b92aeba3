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
        // A new adapter moves the list back to the top, so this selects pageSize - 8, the first new
        // row; e.g. pageSize 24 selects position 16, after a full page or a 4-row tail after 16.
        task.activity.listView.setSelection(task.activity.pageSize - 8);
    }

}
