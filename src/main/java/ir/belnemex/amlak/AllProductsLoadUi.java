/*
 * Binds the loaded itemsList to the activity's list through an AllProductsAdapter over the
 * clist_item layout. It then attaches the scroll listener that asks for more pages, and it runs on
 * the UI thread after AllProductsLoadTask finishes.
 */
package ir.belnemex.amlak;

    class AllProductsLoadUi implements Runnable {
        final AllProductsLoadTask loadTask;

        AllProductsLoadUi(AllProductsLoadTask loadTask) {
            this.loadTask = loadTask;
        }

        /*
         * First Page Ui
         */
        @Override
        public void run() {
            // The key and view-id arrays pair by position, so "adres1" fills R.id.name.
            AllProductsAdapter adapter = new AllProductsAdapter(this.loadTask.activity,
                    this.loadTask.activity, this.loadTask.activity.itemsList, R.layout.clist_item,
                    new String[]{"eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab",
                            "sen", "parking"}, new int[]{R.id.eid, R.id.id, R.id.name,
                    R.id.tarikh, R.id.geymat, R.id.zirbana, R.id.khab, R.id.sen, R.id.parking});
            this.loadTask.activity.setListAdapter(adapter);
            this.loadTask.activity.listView
                    .setOnScrollListener(new AllProductsScrollListener(this));
        }
    }
