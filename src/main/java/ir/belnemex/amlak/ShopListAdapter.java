/*
 * SimpleAdapter subclass whose row binding is SimpleAdapter's own; it only adds a held reference
 * to the SearchProductsShop screen it was built for.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ShopListAdapter extends SimpleAdapter {
    final SearchProductsShop activity;
    public ShopListAdapter(SearchProductsShop activity, Context context, List<? extends Map<String, ?>> data,
                           int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
}
