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
            tejari.startActivity(new Intent(tejari, AllProductsTejariRent.class));
            return;

        case 7:
            tejari.startActivity(new Intent(tejari, AllProductsRent.class));
            return;

        case 6:
            tejari.startActivity(new Intent(tejari, AllProductsExchange.class));
            return;

        case 8:
            tejari.startActivity(new Intent(tejari, AllProductsActivity.class));
            return;

        case 4:
            tejari.startActivity(new Intent(tejari, AllProductsOldRent.class));
            return;

        case 5:
            tejari.startActivity(new Intent(tejari, AllProductsOld.class));
            return;

        case 3:
            tejari.startActivity(new Intent(tejari, AllProductsShop.class));
            return;

        case 2:
            tejari.startActivity(new Intent(tejari, AllProductsShopRent.class));
            break;
        }
    }
}
