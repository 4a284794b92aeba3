/*
 * Click handler for shop-sale search results that opens EditProductshop for the tapped row with
 * its raw id, SearchProductsShop.detailUrl and the goal "sell".
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ShopSearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchProductsShop activity;

    ShopSearchItemClickListener(SearchProductsShop activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads R.id.eid, filled from "eid" with the id's original digits, rather than the display
        // copy in R.id.id.
        final String productId = ((TextView) view.findViewById(R.id.eid)).getText().toString();
        // position and the id argument are ignored; only the row's eid view identifies the
        // product, so rows must bind that view.
        Intent in = new Intent(activity.getApplicationContext(), EditProductshop.class);
        in.putExtra("id", productId);
        // The static detailUrl is read at click time, so the URL sent is whatever the search
        // activity last stored there.
        in.putExtra("url", SearchProductsShop.detailUrl);
        in.putExtra("goal", "sell");
        // The result returns to this activity under request code 100; "goal" is sent as "sell".
        activity.startActivityForResult(in, 100);
    }

}
