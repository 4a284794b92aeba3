/*
 * Opens the detail screen for a tapped search result, passing its id, the detail URL and the goal
 * "sell", and asks for a result with request code 100.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchProductsActivity activity;

    SearchItemClickListener(SearchProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // getting values from selected ListItem
        String eid = ((TextView) view.findViewById(R.id.eid)).getText()
                .toString();

        // Starting product detail activity
        Intent in = new Intent(activity.getApplicationContext(),
                EditProductActivity.class);
        // eid comes from the row's eid view, which ProductAdapter fills from the eid key, so the
        // unconverted id is sent rather than the Persian-digit copy.
        in.putExtra("id", eid);
        in.putExtra("url", SearchProductsActivity.detailUrl);
        in.putExtra("goal", "sell");
        activity.startActivityForResult(in, 100);
    }
}
