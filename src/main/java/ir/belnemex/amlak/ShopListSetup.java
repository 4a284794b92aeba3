/*
 * Runs on the UI thread after a shop search, binding the activity's items to the shop row layout
 * and then installing the scroll listener that loads more rows.
 */
package ir.belnemex.amlak;

class ShopListSetup implements Runnable {

    final ShopSearchTask task;

    ShopListSetup(ShopSearchTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        // Keys and view ids pair by position; "adres1" fills R.id.name.
        ShopListAdapter adapter = new ShopListAdapter(task.activity, task.activity, task.activity.items, R.layout.clist_shop,
                new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "javaz", "vaziyatf", "teraffic"}, new int[]{R.id.eid, R.id.id,
                R.id.name, R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.javaz, R.id.vaziyatf, R.id.teraffic});
        task.activity.setListAdapter(adapter);
        task.activity.listView.setOnScrollListener(new ShopSearchScrollListener(this));
    }

}
