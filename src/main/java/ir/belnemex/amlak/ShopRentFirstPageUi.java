/*
 * Binds the shop-rent search results to the activity's list through a ShopRentSearchAdapter over
 * clist_shop_rent. It then attaches the scroll listener that fetches further pages;
 * ShopRentNextPageUi repeats the same binding for later pages.
 */
package ir.belnemex.amlak;

    class ShopRentFirstPageUi implements Runnable {
        final ShopRentFirstPageTask firstTask;

        ShopRentFirstPageUi(ShopRentFirstPageTask firstTask) {
            this.firstTask = firstTask;
        }

        /*
         * First Page Ui
         */
        @Override
        public void run() {
            // The key and view-id arrays pair by position, e.g. "adres1" with R.id.name.
            // ShopRentNextPageUi lists the same pairs, so a change here belongs there too.
            ShopRentSearchAdapter adapter = new ShopRentSearchAdapter(this.firstTask.rent,
                    this.firstTask.rent, this.firstTask.rent.items, R.layout.clist_shop_rent,
                    new String[]{"eid","id", "adres1", "tarikh", "geymat", "ejare", "zirbana",
                            "javaz", "teraffic"}, new int[]{R.id.eid,R.id.id, R.id.name,
                    R.id.tarikh, R.id.geymat, R.id.ejare, R.id.zirbana, R.id.javaz, R.id.teraffic});
            this.firstTask.rent.setListAdapter(adapter);
            this.firstTask.rent.listView
                    .setOnScrollListener(new ShopRentFirstScrollListener(this));
        }
    }
