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
        // A new adapter moves the list back to the top, so this selects items.size() - 8. With 24
        // items that is position 16, the first new row of a full page.
        task.activity.listView.setSelection(task.activity.items.size() - 8);
    }

}
