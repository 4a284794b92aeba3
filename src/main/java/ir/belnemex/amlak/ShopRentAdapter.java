package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * A plain SimpleAdapter that keeps a reference to the owning screen; binding is unchanged.
 */
public class ShopRentAdapter extends SimpleAdapter
{

    final AllProductsShopRent shopRent;

    public ShopRentAdapter(AllProductsShopRent allproductsshoprent, Context context, List list, int i, String as[], int ai[])
    {
        super(context, list, i, as, ai);
        shopRent = allproductsshoprent;
    }
}
