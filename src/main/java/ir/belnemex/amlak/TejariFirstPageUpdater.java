package ir.belnemex.amlak;

class TejariFirstPageUpdater
    implements Runnable
{

    final TejariFirstPageLoadTask loadTask;

    TejariFirstPageUpdater(TejariFirstPageLoadTask loadTask)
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
        // The scroll listener is attached only after the first page is shown, so paging cannot
        // start before productData is set.
        loadTask.tejari.listView.setOnScrollListener(new TejariScrollListener(this));
    }
}
