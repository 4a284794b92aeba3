package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class TejariTabChangeListener
    implements android.widget.TabHost.OnTabChangeListener
{

    final AllProductsTejari tejari;

    TejariTabChangeListener(AllProductsTejari tejari)
    {
        this.tejari = tejari;
    }

    public void onTabChanged(String tabId)
    {
        // Dispatches on the current tab index and ignores tabId. Tab 1 and unknown indexes do
        // nothing. Every other index opens its own screen without finishing this one, so the index
        // mapping must follow the order in which the tabs were added.
        switch (tejari.host.getCurrentTab())
        {
        case 1:
        default:
            return;

        case 0:
            Intent intent7 = new Intent(tejari, AllProductsTejariRent.class);
            tejari.startActivity(intent7);
            return;

        case 7:
            Intent intent5 = new Intent(tejari, AllProductsRent.class);
            tejari.startActivity(intent5);
            return;

        case 6:
            Intent intent4 = new Intent(tejari, AllProductsExchange.class);
            tejari.startActivity(intent4);
            return;

        case 8:
            Intent intent3 = new Intent(tejari, AllProductsActivity.class);
            tejari.startActivity(intent3);
            return;

        case 4:
            Intent intent2 = new Intent(tejari, AllProductsOldRent.class);
            tejari.startActivity(intent2);
            return;

        case 5:
            Intent intent1 = new Intent(tejari, AllProductsOld.class);
            tejari.startActivity(intent1);
            return;

        case 3:
            Intent intent = new Intent(tejari, AllProductsShop.class);
            tejari.startActivity(intent);
            return;

        case 2:
            Intent intent6 = new Intent(tejari, AllProductsShopRent.class);
            tejari.startActivity(intent6);
            break;
        }
    }
}
