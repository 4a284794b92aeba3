/*
 * Turns a tab change on the exchange screen's TabHost into a new listing screen. The switch reads
 * the TabHost's current index, not tabId, and each of positions 0 to 5, 7 and 8 starts one
 * activity.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {


    final AllProductsExchange exchange;

    TabChangeListener(AllProductsExchange exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Only the index picks the screen, so reordering the tabs also requires updating these
        // cases.
        switch (exchange.tabHost.getCurrentTab()) {
            case 0:
                exchange.startActivity(new Intent(exchange, AllProductsTejariRent.class));
                break;
            case 1:
                exchange.startActivity(new Intent(exchange, AllProductsTejari.class));
                break;
            case 2:
                exchange.startActivity(new Intent(exchange, AllProductsShopRent.class));
                break;
            case 3:
                exchange.startActivity(new Intent(exchange, AllProductsShop.class));
                break;
            case 4:
                exchange.startActivity(new Intent(exchange, AllProductsOldRent.class));
                break;
            case 5:
                exchange.startActivity(new Intent(exchange, AllProductsOld.class));
                break;
            // Position 6 has no case, so selecting it starts nothing, and neither does any index
            // above 8.
            case 7:
                exchange.startActivity(new Intent(exchange, AllProductsRent.class));
                break;
            case 8:
                exchange.startActivity(new Intent(exchange, AllProductsActivity.class));
                break;
        }
    }
}
