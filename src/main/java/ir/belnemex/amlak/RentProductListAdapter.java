/*
 * Adds only a reference to AllProductsRent to SimpleAdapter and overrides nothing. Rows are
 * therefore built exactly as by SimpleAdapter, with each from key paired to the to view id at the
 * same position. The stored activity is not read here.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * A plain SimpleAdapter that also keeps a reference to the activity. Binding is entirely
 * SimpleAdapter's key-to-view-id mapping.
 */
public class RentProductListAdapter extends SimpleAdapter {
    final AllProductsRent activity;

    public RentProductListAdapter(AllProductsRent activity, Context context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
}
