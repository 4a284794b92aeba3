/*
 * Behaves as a plain SimpleAdapter that binds list rows, and also keeps the AllProductsShopRent
 * screen that builds it in a final field.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

public class ShopRentAdapter extends SimpleAdapter
{

    final AllProductsShopRent shopRent;

    public ShopRentAdapter(AllProductsShopRent shopRent, Context context, List data, int resource, String[] from, int[] to)
    {
        super(context, data, resource, from, to);
        this.shopRent = shopRent;
    }
}
