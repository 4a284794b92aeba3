/*
 * Lets row views built from the listing maps reach the owning activity through the activity field,
 * while SimpleAdapter still maps keys to view ids.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter that also keeps the activity, which serves as its context too.
 */
public class AllProductsAdapter extends SimpleAdapter {

    final AllProductsActivity activity;

    public AllProductsAdapter(AllProductsActivity activity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
}
