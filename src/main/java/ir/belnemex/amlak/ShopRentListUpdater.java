package ir.belnemex.amlak;

/**
 * Rebuilds the whole adapter over shopRent.items and scrolls to the start of the newest page.
 */
class ShopRentListUpdater
    implements Runnable
{

    final ShopRentMoreProductsTask loadTask;

    ShopRentListUpdater(ShopRentMoreProductsTask loadTask)
    {
        this.loadTask = loadTask;
    }

    public void run()
    {
        ShopRentAdapter adapter = new ShopRentAdapter(loadTask.shopRent, loadTask.shopRent, loadTask.shopRent.items, R.layout.clist_shop_rent, new String[] {
            "eid", "id", "adres1", "tarikh", "geymat", "ejare", "zirbana", "javaz", "teraffic"
        }, new int[] {
            R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat, R.id.ejare, R.id.zirbana, R.id.javaz, R.id.teraffic
        });
        loadTask.shopRent.setListAdapter(adapter);
        // Selects the first row of the newest page. For example, 24 items selects position 16, and
        // so does a 4-row tail after 16.
        loadTask.shopRent.listView.setSelection(loadTask.shopRent.pageSize - 8);
    }
}
