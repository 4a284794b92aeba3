package ir.belnemex.amlak;

class ShowNextPageRunnable implements Runnable {
    final NextPageLoadTask task;

    ShowNextPageRunnable(NextPageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {

		/*
		 * Updating Adapter
		 */

        ProductAdapter adapter = new ProductAdapter(task.activity, task.activity,
                task.activity.items, R.layout.clist_item, new String[] { "eid", "id", "adres1",  "tarikh", "geymat", "zirbana", "khab", "sen", "parking" },
                new int[] { R.id.eid, R.id.id, R.id.name,  R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking });
        // A new adapter resets the list, so the scroll position has to be set again below.
        task.activity.setListAdapter(adapter);
        // For example, pageSize 24 selects row 16, the first new row, after a full page of 24 items
        // and after a short page of 20 items alike.
        task.activity.listView.setSelection(task.activity.pageSize - 8); //set the next page first visible to the last visible on previous page
    }
}
