package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter that only keeps a reference to the owning activity. Rows are bound by
 * SimpleAdapter's from/to mapping unchanged.
 */
public class ExchangeProductAdapter extends SimpleAdapter
{

    final AllProductsExchange exchange;

    public ExchangeProductAdapter(final AllProductsExchange allProductsExchange,
                                  final Context context,
                                  final List<? extends Map<String, ?>> listItems,
                                  final int resource,
                                  final String[] from, final int[] to)
    {
        super(context, listItems, resource, from, to);
        this.exchange = allProductsExchange;
    }

}
