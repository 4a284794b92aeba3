package ir.belnemex.amlak;

/**
 * Rebuilds the adapter over the whole productList rather than notifying the old adapter.
 */
class TejariMoreProductsUpdater
    implements Runnable
{

    final TejariMoreProductsTask loadTask;

    TejariMoreProductsUpdater(TejariMoreProductsTask loadTask)
    {
        this.loadTask = loadTask;
    }

    public void run()
    {
        android.widget.ListAdapter listadapter = new TejariAdapter(loadTask.tejari, loadTask.tejari, loadTask.tejari.productList, R.layout.clist_item, new String[] {
            "eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking"
        }, new int[] {
            R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking
        });
        loadTask.tejari.setListAdapter(listadapter);
        // Selects the first row of the newest page. For example, pageSize 16 selects position 8,
        // after 16 items or after 8 and a 4-row tail.
        loadTask.tejari.listView.setSelection(loadTask.tejari.pageSize - 8);
    }
}
