/*
 * A SimpleAdapter that binds each item map's values to the row views named by the from keys and to
 * ids, matched by order; it only stores the activity.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ProductAdapter extends SimpleAdapter {
    final SearchProductsActivity activity;

    public ProductAdapter(SearchProductsActivity activity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
}
