/*
 * Navigates between listing screens when the shop activity's tab selection changes, mapping the
 * selected tab index to an activity class and starting it.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class ShopTabChangeListener implements TabHost.OnTabChangeListener {
    final AllProductsShop activity;

    ShopTabChangeListener(AllProductsShop activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The index comes from getCurrentTab, not from the tabId argument. Index 3, and any index
        // below 0 or above 8, matches no case, so no activity starts. Each other case starts its
        // activity without finishing this one.
        switch (activity.tabHost.getCurrentTab()) {
            case 0:
                activity.startActivity(new Intent(activity, AllProductsTejariRent.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, AllProductsTejari.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, AllProductsShopRent.class));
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
            case 7:
                activity.startActivity(new Intent(activity, AllProductsRent.class));
                break;
            case 8:
                activity.startActivity(new Intent(activity, AllProductsActivity.class));
                break;
        }
    }
}
