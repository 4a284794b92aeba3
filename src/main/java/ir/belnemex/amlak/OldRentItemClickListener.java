/*
 * Opens the detail screen for a tapped row of the old-rent list, passing the row's id together
 * with this list's detail endpoint.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class OldRentItemClickListener implements AdapterView.OnItemClickListener {
    final AllProductsOldRent activity;

    OldRentItemClickListener(AllProductsOldRent activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads the hidden eid view, which the list adapter fills with the id before digit
        // conversion, so the detail screen gets the server's own value rather than the displayed
        // text.
        String productID = ((TextView) view.findViewById(R.id.eid)).getText().toString();
        Intent intent = new Intent(activity.getApplicationContext(), EditProductActivity.class);
        intent.putExtra("id", productID);
        intent.putExtra("url", "http://mobile.listings.example/details_oldr.php");
        intent.putExtra("goal", "rent");
        // Request code 100 sends the detail screen's result back to this activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 100);
    }
}
