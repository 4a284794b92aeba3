/*
 * Adapter for AllProductsTejariRent rows. Apart from the super call it stores only the activity
 * reference, so data, layout and view ids come wholly from the caller.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * A SimpleAdapter that also holds the activity; binding is the plain from/to mapping.
 */
public class TejariRentAdapter extends SimpleAdapter
{
	final AllProductsTejariRent activity;

	public TejariRentAdapter(AllProductsTejariRent activity, Context context, List data,
			int resource, String[] from, int[] to)
	{
		super(context, data, resource, from, to);

		this.activity = activity;
	}
}
