package ir.belnemex.amlak;

/**
 * Rebuilds the adapter after each extra page and restores the list position.
 */
class OldProductsPageUpdater implements Runnable
{

    final LoadMoreOldProductsTask task;

    OldProductsPageUpdater(final LoadMoreOldProductsTask loadMoreProductsTask)
    {
        this.task = loadMoreProductsTask;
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

        // A new adapter resets scrolling, and maxCount - 8 selects the first row of the newest
        // page, e.g. 24 rows selects row 16, and so does a 4-row tail after 16.
        task.activity.listView.setSelection(task.activity.maxCount - 8);
    }
}
