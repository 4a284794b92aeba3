package ir.belnemex.amlak;

    class ShopRentNextPageUi implements Runnable {
        final ShopRentNextPageTask nextTask;

        ShopRentNextPageUi(ShopRentNextPageTask nextTask) {
            this.nextTask = nextTask;
        }

        /*
         * Next Page Ui
         */
        @Override
        public void run() {
            // A new adapter over the grown items list replaces the old one, which resets the
            // scroll position.
            ShopRentSearchAdapter adapter = new ShopRentSearchAdapter(this.nextTask.rent,
                    this.nextTask.rent, this.nextTask.rent.items, R.layout.clist_shop_rent,
                    new String[]{"eid","id", "adres1", "tarikh", "geymat", "ejare", "zirbana",
                            "javaz", "teraffic"}, new int[]{R.id.eid,R.id.id, R.id.name,
                    R.id.tarikh, R.id.geymat, R.id.ejare, R.id.zirbana, R.id.javaz, R.id.teraffic});
            this.nextTask.rent.setListAdapter(adapter);
            // Scrolls to the first row of the newest page, e.g. 16 items gives position 8; after a
            // 4-row tail after 16 it is 16.
            this.nextTask.rent.listView.setSelection(
                    this.nextTask.rent.pageSize - 8);
        }
    }
