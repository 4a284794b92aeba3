package ir.belnemex.amlak;

/**
 * Rebuilds the shop adapter over the grown activity.items after each extra page.
 */
class ShopMoreResultRunnable implements Runnable {

    final ShopMoreTask task;

    ShopMoreResultRunnable(ShopMoreTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ShopListAdapter adapter = new ShopListAdapter(task.activity, task.activity, task.activity.items, R.layout.clist_shop,
                new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "javaz", "vaziyatf", "teraffic"}, new int[]{R.id.eid, R.id.id,
                R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.javaz, R.id.vaziyatf, R.id.teraffic});
        task.activity.setListAdapter(adapter);
        // A new adapter moves the list back to the top, so this selects pageSize - 8, the first row
        // of the newest page: with 24 items position 16, and after a 4-row tail after 16 also 16.
        task.activity.listView.setSelection(task.activity.pageSize - 8);
    }

}
