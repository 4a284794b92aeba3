/*
 * Runs on the UI thread after LoadOldProductsTask to bind resultList to the list with clist_item
 * rows, mapping each key to the view id at the same index, so adres1 fills R.id.name.
 */
package ir.belnemex.amlak;

class OldProductsAdapterSetter implements Runnable
{

    final LoadOldProductsTask task;

    OldProductsAdapterSetter(final LoadOldProductsTask loadProductsTask)
    {
        this.task = loadProductsTask;
    }

    @Override
    public void run()
    {
        final OldProductAdapter adapter = new OldProductAdapter(
                task.activity, task.activity, task.activity.resultList,
                R.layout.clist_item, new String[]
                { "eid", "id", "adres1", "tarikh",
                        "geymat", "zirbana", "khab", "sen",
                        "parking"
                },
                new int[]
                        { R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat,
                                R.id.zirbana, R.id.khab,
                                R.id.sen, R.id.parking
                        });
        // updating listview
        task.activity.setListAdapter(adapter);

        // Set only after the adapter and given this runnable, so the listener reaches the activity
        // through task; it starts LoadMoreOldProductsTask for later pages.
        task.activity.listView.setOnScrollListener(new OldProductsScrollListener(this));
    }
}
