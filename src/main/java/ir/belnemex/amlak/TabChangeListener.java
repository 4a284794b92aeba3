package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

/**
 * Each tab opens a separate listing activity instead of switching content inside this one.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {


    final AllProductsExchange exchange;

    TabChangeListener(AllProductsExchange exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Goes by the current tab index, not tabId, so the cases must follow the order the tabs
        // were added.
        int i = exchange.tabHost.getCurrentTab();
        switch (i) {
            case 0:
                Intent in0 = new Intent(exchange, AllProductsTejariRent.class);
                exchange.startActivity(in0);
                break;
            case 1:
                Intent in = new Intent(exchange, AllProductsTejari.class);
                exchange.startActivity(in);
                break;
            case 2:
                Intent in2 = new Intent(exchange, AllProductsShopRent.class);
                exchange.startActivity(in2);
                break;
            case 3:
                Intent in3 = new Intent(exchange, AllProductsShop.class);
                exchange.startActivity(in3);
                break;
            case 4:
                Intent in4 = new Intent(exchange, AllProductsOldRent.class);
                exchange.startActivity(in4);
                break;
            case 5:
                Intent in5 = new Intent(exchange, AllProductsOld.class);
                exchange.startActivity(in5);
                break;
            // Index 6 has no case, so selecting that tab opens nothing and stays here.
            case 7:
                Intent in6 = new Intent(exchange, AllProductsRent.class);
                exchange.startActivity(in6);
                break;
            case 8:
                Intent in8 = new Intent(exchange, AllProductsActivity.class);
                exchange.startActivity(in8);
                break;
        }
    }
}
