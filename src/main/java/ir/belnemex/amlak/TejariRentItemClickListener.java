/*
 * Row click handler for the commercial rent list. It targets EditProductActivity and takes the
 * details endpoint as a fixed literal instead of reading a field. Request code 100 lets
 * AllProductsTejariRent tell this launch's result apart.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Opens the detail screen for the tapped row, passing its id, the details URL and the goal.
 */
class TejariRentItemClickListener implements AdapterView.OnItemClickListener
{
	final AllProductsTejariRent activity;

	TejariRentItemClickListener(AllProductsTejariRent activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Get product id from View
		String eProductId = ((TextView) view.findViewById(R.id.eid)).getText().toString();

		// Send it to <EditProductActivity> activity
		Intent in = new Intent(activity.getApplicationContext(), EditProductActivity.class);

		// The id comes from the row's eid view, not from the position or id arguments.
		in.putExtra("id", eProductId);
		// The endpoint is written here, so changing the server path means editing this line.
		in.putExtra("url", "http://mobile.listings.example/details_tejarir.php");
		in.putExtra("goal", "rent");

		// Request code 100 identifies this launch when the result comes back.
		activity.startActivityForResult(in, 100);
	}
}
