/*
 * Runs on the UI thread after a rent search: it binds the activity's items to the rent row layout,
 * then installs the scroll listener that pages in more rows.
 */
package ir.belnemex.amlak;

class RentListSetup implements Runnable {

    final RentSearchTask task;

    RentListSetup(RentSearchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Keys and view ids pair by position, so "adres1" fills R.id.name.
        RentListAdapter adapter = new RentListAdapter(task.activity, task.activity, task.activity.items, R.layout.clist_item_rent,
                new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking", "ejare"}, new int[]{R.id.eid, R.id.id,
                R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking ,R.id.ejare});
        task.activity.setListAdapter(adapter);
        task.activity.listView.setOnScrollListener(new RentSearchScrollListener(this));
    }

}
