/*
 * Opens a separate listing screen for each property tab. On every tab change it reads the tab
 * host's current index, not the tabId argument, and starts the matching activity for indexes 0 to
 * 7.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

    class AllProductsTabListener implements TabHost.OnTabChangeListener {
        final AllProductsActivity activity;

        AllProductsTabListener(AllProductsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabChanged(String tabId) {
            Intent intent;
            // TabHost numbers tabs in the order they were added, so the cases here must follow
            // that order. Reordering the tabs without changing this switch sends the user to the
            // wrong screen.
            switch (this.activity.tabHost.getCurrentTab()) {
                case 0: // Tejari Rent
                    intent = new Intent(this.activity, AllProductsTejariRent.class);
                    // startActivity leaves this activity running beneath the new screen; nothing
                    // here finishes it.
                    this.activity.startActivity(intent);
                    break;

                case 1: // Tejari Sell
                    intent = new Intent(this.activity, AllProductsTejari.class);
                    this.activity.startActivity(intent);
                    break;

                case 2: // Shop rent
                    intent = new Intent(this.activity, AllProductsShopRent.class);
                    this.activity.startActivity(intent);
                    break;

                case 3: // Shop Sell
                    intent = new Intent(this.activity, AllProductsShop.class);
                    this.activity.startActivity(intent);
                    break;

                case 4: // Old Rent
                    intent = new Intent(this.activity, AllProductsOldRent.class);
                    this.activity.startActivity(intent);
                    break;

                case 5: // Old Sell
                    intent = new Intent(this.activity, AllProductsOld.class);
                    this.activity.startActivity(intent);
                    break;

                case 6: // Exchange
                    intent = new Intent(this.activity, AllProductsExchange.class);
                    this.activity.startActivity(intent);
                    break;

                case 7: // New Rent
                    intent = new Intent(this.activity, AllProductsRent.class);
                    this.activity.startActivity(intent);
                    break;

                // Tab 8, the tab AllProductsResumeTabScroller centers, opens nothing. Indexes outside 0 to 8
                // are also ignored.
                case 8: // New Sell
                    break;
            }
        }
    }
