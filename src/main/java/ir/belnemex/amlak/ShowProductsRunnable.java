package ir.belnemex.amlak;

/**
 * Rebinds the whole itemsList to a new adapter after each batch.
 */
class ShowProductsRunnable implements Runnable {

    final LoadProductsTask task;

    ShowProductsRunnable(LoadProductsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // updating listview
        AllProductsAdapter adapter = new AllProductsAdapter(task.activity, task.activity, task.activity.itemsList,
                R.layout.clist_item, new String[]{"eid", "id",
                "adres1", "tarikh", "geymat",
                "zirbana", "khab",
                "sen", "parking"},
                new int[]{R.id.eid, R.id.id,
                        R.id.name, R.id.tarikh, R.id.geymat,
                        R.id.zirbana, R.id.khab, R.id.sen, R.id.parking});
        // updating listview
        task.activity.setListAdapter(adapter);

        // Selects the first row of the newest page: pageSize 24 selects position 16, after 24
        // rows or after 16 and a 4-row tail.
        task.activity.listView.setSelection(task.activity.pageSize - 8);

    }
}
