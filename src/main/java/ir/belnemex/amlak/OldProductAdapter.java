/*
 * SimpleAdapter for the sell listing that binds each map's values to row views through the from/to
 * arrays and keeps its AllProductsOld; OldProductsAdapterSetter and OldProductsPageUpdater pass
 * that activity as context too.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class OldProductAdapter extends SimpleAdapter
{

    final AllProductsOld activity;

    public OldProductAdapter(final AllProductsOld activity,
                             final Context context,
                             final List<? extends Map<String, ?>> listItems,
                             final int resource,
                             final String[] from, final int[] to)
    {
        super(context, listItems, resource, from, to);
        this.activity = activity;

    }

}
