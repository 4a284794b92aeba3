/*
 * Runs on the UI thread after the first page has loaded. It binds activity.listItems to the row
 * layout, pairing keys and view ids by position, so "adres1" lands in R.id.name and "eid" in
 * R.id.eid. It then attaches the scroll listener that fetches later pages.
 */
package ir.belnemex.amlak;

class OldRentListAdapterSetup implements Runnable {
    final OldRentProductsLoader parentTask;

    OldRentListAdapterSetup(OldRentProductsLoader parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        OldRentListAdapter adapter = new OldRentListAdapter(parentTask.activity, parentTask.activity,
                parentTask.activity.listItems, R.layout.clist_item_rent,
                new String[]{"eid", "id", "adres1", "tarikh", "geymat",
                        "zirbana", "khab", "sen", "parking", "ejare"},
                new int[]{R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat,
                        R.id.zirbana, R.id.khab, R.id.sen, R.id.parking, R.id.ejare});
        parentTask.activity.setListAdapter(adapter);
        parentTask.activity.listView.setOnScrollListener(new OldRentScrollLoadListener(this));
    }
}
