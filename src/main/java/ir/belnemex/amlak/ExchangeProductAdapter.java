/*
 * SimpleAdapter that binds each row map to the layout through its from/to pairs and also keeps the
 * AllProductsExchange it serves; ExchangeListUpdater passes that same activity as both exchange
 * and context.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ExchangeProductAdapter extends SimpleAdapter
{

    final AllProductsExchange exchange;

    public ExchangeProductAdapter(final AllProductsExchange exchange,
                                  final Context context,
                                  final List<? extends Map<String, ?>> data,
                                  final int resource,
                                  final String[] from, final int[] to)
    {
        super(context, data, resource, from, to);
        this.exchange = exchange;
    }

}
