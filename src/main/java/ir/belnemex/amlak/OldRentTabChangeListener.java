/*
 * Moves to another listing screen whenever the tab selection changes, choosing it by the current
 * tab index rather than the tag passed in.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class OldRentTabChangeListener implements TabHost.OnTabChangeListener {
    final AllProductsOldRent activity;

    OldRentTabChangeListener(AllProductsOldRent activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabTag) {
        int selectedTab = activity.tabHost.getCurrentTab();
        // Index 4, the tab OldRentTabScroller centres, has no case, and neither does any index
        // above 8; choosing those starts nothing. Every other listed index starts its screen
        // without finishing this one.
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
