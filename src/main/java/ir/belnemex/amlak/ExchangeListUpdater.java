package ir.belnemex.amlak;

/**
 * Rebuilds the exchange list adapter over resultList after each page load.
 */
class ExchangeListUpdater implements Runnable
{

    final ExchangeMoreProductsTask task;

    ExchangeListUpdater(final ExchangeMoreProductsTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        final ExchangeProductAdapter adapter = new ExchangeProductAdapter(
                task.exchange, task.exchange, task.exchange.resultList,
                R.layout.clist_item, new String[]
                { "eid", "id", "adres1", "tarikh", "geymat",
                        "zirbana", "khab", "sen", "parking" },
                new int[]
                        { R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking });
        // updating listview
        task.exchange.setListAdapter(adapter);
        // A new adapter resets scrolling, and maxCount - 8 returns to the newest page, e.g. 16
        // rows, or 8 and a 4-row tail, select row 8.
        task.exchange.listView.setSelection(task.exchange.maxCount - 8);
    }
}
