/*
 * List adapter for the rent search results that binds rows through SimpleAdapter's from/to mapping
 * and also holds the SearchProductsShopRent activity in rent.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * SimpleAdapter that also keeps the search activity, which is passed both as rent and as context.
 */
public class ShopRentSearchAdapter extends SimpleAdapter {
    final SearchProductsShopRent rent;

    public ShopRentSearchAdapter(SearchProductsShopRent rent, Context context,
                               List data, int resource, String[] from,
                               int[] to) {
        super(context, data, resource, from, to);
        this.rent = rent;
    }
}
