/*
 * Opens EditProductActivity for a tapped rent row, passing the row's id, the rent detail endpoint
 * and the goal "rent".
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class RentItemClickListener implements AdapterView.OnItemClickListener {
    final AllProductsRent activity;

    RentItemClickListener(AllProductsRent activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The id comes from the row's eid view rather than from the position, and request code 100
        // returns the detail screen's result to this activity's onActivityResult.
        String productID = ((TextView) view.findViewById(R.id.eid)).getText().toString();
        Intent intent = new Intent(activity.getApplicationContext(), EditProductActivity.class);
        intent.putExtra("id", productID);
        intent.putExtra("url", "http://mobile.listings.example/details_rent.php");
        intent.putExtra("goal", "rent");
        activity.startActivityForResult(intent, 100);
    }
}
