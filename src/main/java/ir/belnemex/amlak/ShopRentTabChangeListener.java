/*
 * Tab listener for the shop-rent screen that maps the newly selected tab index to the listing
 * activity it opens. Each case starts the new activity from screen without finishing it, so the
 * current screen stays on the back stack. Tab switches that land on an index with no case do
 * nothing at all.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class ShopRentTabChangeListener implements TabHost.OnTabChangeListener {
	
	final AllProductsShopRent screen;

	ShopRentTabChangeListener(AllProductsShopRent screen) {
		this.screen = screen;
	}

    /**
     * The tab index picks the listing screen to open. Index 2, and any index above 8, starts nothing. The index comes from
     * getCurrentTab, not from tabId.
     */
    public void onTabChanged(String tabId) {
        // TabHost updates its current tab before calling this listener, so the switch sees the tab
        // just chosen rather than the previous one.
        switch (screen.tabHost.getCurrentTab()) {
            case 0:
                screen.startActivity(new Intent(screen, AllProductsTejariRent.class));
                break;
            case 1:
                screen.startActivity(new Intent(screen, AllProductsTejari.class));
                break;
            case 3:
                screen.startActivity(new Intent(screen, AllProductsShop.class));
                break;
            case 4:
                screen.startActivity(new Intent(screen, AllProductsOldRent.class));
                break;
            case 5:
                screen.startActivity(new Intent(screen, AllProductsOld.class));
                break;
            case 6:
                screen.startActivity(new Intent(screen, AllProductsExchange.class));
                break;
            case 7:
                screen.startActivity(new Intent(screen, AllProductsRent.class));
                break;
            case 8:
                screen.startActivity(new Intent(screen, AllProductsActivity.class));
                break;
        }
    }
}
