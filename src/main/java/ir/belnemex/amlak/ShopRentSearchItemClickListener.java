/*
 * Click handler for rent search results that opens EditProductshop for the tapped row, passing its
 * raw id, SearchProductsShopRent.detailUrl and the goal "rent".
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ShopRentSearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchProductsShopRent activity;

    ShopRentSearchItemClickListener(SearchProductsShopRent activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads R.id.eid, which holds the id with its original digits, not the converted display
        // copy.
        final String productId = ((TextView) view.findViewById(R.id.eid)).getText().toString();
        // The Intent is built from the application context, but startActivityForResult is called
        // on the activity, so the result is delivered back to it.
        Intent in = new Intent(activity.getApplicationContext(),EditProductshop.class);
        in.putExtra("id",productId);
        // detailUrl is read from the static field when the row is clicked, so the value sent is
        // whatever it holds at that moment.
        in.putExtra("url",SearchProductsShopRent.detailUrl);
        in.putExtra("goal","rent");
        // The result returns to this activity under request code 100; "goal" is sent as "rent".
        activity.startActivityForResult(in,100);
    }

}
