package ir.belnemex.amlak;

/**
 * Builds the list adapter from activity.items once the first page is loaded.
 */
class ShowFirstPageRunnable implements Runnable {
    final FirstPageLoadTask task;

    ShowFirstPageRunnable(FirstPageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        /**
         * Updating parsed JSON data into ListView
         * */
        ProductAdapter adapter = new ProductAdapter(task.activity, task.activity,
                task.activity.items, R.layout.clist_item, new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen", "parking"},
                new int[]{R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking});
        // from keys and to ids pair up by position. Both arrays must stay the same length and in
        // the same order.
        task.activity.setListAdapter(adapter);


        // load the next page when the list is scrolled to its end
        task.activity.listView.setOnScrollListener(new PagingScrollListener(this));
    }
}
