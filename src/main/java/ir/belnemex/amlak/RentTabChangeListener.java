/*
 * Starts the listing screen that matches the newly selected tab of the rent screen's tab host,
 * looking it up by index through getCurrentTab.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class RentTabChangeListener implements TabHost.OnTabChangeListener {
    final AllProductsRent activity;

    RentTabChangeListener(AllProductsRent activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabTag) {
        int selectedTab = activity.tabHost.getCurrentTab();
        // Index 7, the tab RentTabAutoScroll centres, has no case, so choosing it or any index
        // above 8 starts nothing. Index 4 here opens AllProductsOldRent, the screen whose own
        // listener has no case for 4.
        switch (selectedTab) {
            case 0:
                activity.startActivity(new Intent(activity, AllProductsTejariRent.class));
                break;

            case 1:
                activity.startActivity(new Intent(activity, AllProductsTejari.class));
                break;

            case 2:
                activity.startActivity(new Intent(activity, AllProductsShopRent.class));
                break;

            case 3:
                activity.startActivity(new Intent(activity, AllProductsShop.class));
                break;

            case 4:
                activity.startActivity(new Intent(activity, AllProductsOldRent.class));
                break;

            case 5:
                activity.startActivity(new Intent(activity, AllProductsOld.class));
                break;

            case 6:
                activity.startActivity(new Intent(activity, AllProductsExchange.class));
                break;

            case 8:
                activity.startActivity(new Intent(activity, AllProductsActivity.class));
                break;
        }
    }
}
