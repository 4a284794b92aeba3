/*
 * Opens EditProductshop for a tapped shop row, passing the row's id, a fixed details URL and the
 * goal value sell, with request code 100.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final AllProductsShop activity;

    ShopItemClickListener(AllProductsShop activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The id comes from the row's R.id.eid TextView, not from position, so it follows whatever
        // the adapter bound to that view.
        String eid = ((TextView) v.findViewById(R.id.eid)).getText().toString();
        Intent in = new Intent(activity.getApplicationContext(), EditProductshop.class);
        in.putExtra("id", eid);
        in.putExtra("url", "http://mobile.realestate.example/details_shop.php");
        in.putExtra("goal", "sell");
        activity.startActivityForResult(in, 100);
    }
}
