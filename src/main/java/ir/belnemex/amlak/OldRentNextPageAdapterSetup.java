package ir.belnemex.amlak;

class OldRentNextPageAdapterSetup implements Runnable {
    final OldRentNextPageLoader parentTask;

    OldRentNextPageAdapterSetup(OldRentNextPageLoader parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        // Builds a fresh adapter over all of listItems, with the same key-to-view pairing as the
        // first page.
        OldRentListAdapter adapter = new OldRentListAdapter(parentTask.activity, parentTask.activity,
                parentTask.activity.listItems, R.layout.clist_item_rent, new String[]{"eid", "id",
                "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking", "ejare"},
                new int[]{R.id.eid, R.id.id, R.id.name, R.id.tarikh,
                        R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking, R.id.ejare});
        parentTask.activity.setListAdapter(adapter);
        // Selects the first row of the newest page: with 24 rows that is 16, and after a 4-row
        // tail (20 rows) it is 16 too.
        parentTask.activity.listView.setSelection(parentTask.activity.maxItems - 8);
    }
}
