/*
 * Handles a tap on a rent search result by reading the text of the row's eid TextView and starting
 * EditProductActivity for result. It passes that id, SearchProductsRent.detailUrl and a goal
 * extra. The row layout must contain a TextView with id eid for the lookup to work.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Opens EditProductActivity for the tapped rent result. The result comes back with request code
 * 100.
 */
class RentSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchProductsRent activity;

    RentSearchItemClickListener(SearchProductsRent activity) {
        this.activity = activity;
    }

    /**
     * position and id are not used; the row is identified only by its eid text.
     */
    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        // getting values from selected ListItem
        String eid = ((TextView) view.findViewById(R.id.eid)).getText()
                .toString();

        // Starting product detail activity
        Intent in = new Intent(activity.getApplicationContext(),
                EditProductActivity.class);
        // Passes the eid text from the row, which keeps ASCII digits. goal "rent" marks this flow.
        in.putExtra("id", eid);
        in.putExtra("url", SearchProductsRent.detailUrl);
        in.putExtra("goal", "rent");
        // Started from the activity rather than the application context, so the result returns to
        // that activity.
        activity.startActivityForResult(in, 100);
    }
}
