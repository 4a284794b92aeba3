/*
 * Starts the listing activity for the tab the user selects. The choice comes from
 * tabHost.getCurrentTab() rather than the tabId argument, so it depends only on the order of the
 * tabs.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class OldTabChangeListener implements TabHost.OnTabChangeListener
{

    final AllProductsOld activity;

    OldTabChangeListener(final AllProductsOld activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(final String tabId)
    {
        // Index 5, the tab OldTabScrollRunnable centers, and any index past 8 reach default and
        // start nothing; each other index from 0 to 8 opens one listing activity.
        switch (activity.tabHost.getCurrentTab())
        {
            case 0:
                activity.startActivity(
                        new Intent(activity, AllProductsTejariRent.class));
                break;

            case 1:
                activity.startActivity(
                        new Intent(activity, AllProductsTejari.class));
                break;

            case 2:
                activity.startActivity(
                        new Intent(activity, AllProductsShopRent.class));
                break;

            case 3:
                activity.startActivity(
                        new Intent(activity, AllProductsShop.class));
                break;

            case 4:
                activity.startActivity(
                        new Intent(activity, AllProductsOldRent.class));
                break;

            case 6:
                activity.startActivity(
                        new Intent(activity, AllProductsExchange.class));
                break;

            case 7:
                activity.startActivity(
                        new Intent(activity, AllProductsRent.class));
                break;

            case 8:
                activity.startActivity(
                        new Intent(activity, AllProductsActivity.class));
                break;

            default:
                break;
        }
    }
}
