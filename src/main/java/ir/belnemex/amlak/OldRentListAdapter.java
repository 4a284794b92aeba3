/*
 * A SimpleAdapter for the old-rent list that also keeps the owning screen; SimpleAdapter binds
 * each key in fields to the view id at the same index in views.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class OldRentListAdapter extends SimpleAdapter {
    final AllProductsOldRent activity;

    public OldRentListAdapter(AllProductsOldRent activity, Context context,
                              List<? extends Map<String, ?>> items, int layout, String[] fields, int[] views) {
        super(context, items, layout, fields, views);
        this.activity = activity;
    }
}
