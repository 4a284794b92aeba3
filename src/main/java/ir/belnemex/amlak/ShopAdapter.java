/*
 * SimpleAdapter that binds each row map to the given layout through the from/to arrays, and also
 * keeps a reference to the AllProductsShop that owns the list.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ShopAdapter extends SimpleAdapter {

	final AllProductsShop shop;

	public ShopAdapter(AllProductsShop shop, Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.shop = shop;
	}
}
