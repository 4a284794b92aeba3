/*
 * Handles a tap in the shop rent list by starting EditProductshop for result with the row's eid
 * text as the id, the shop detail endpoint and the goal extra. The listener keeps only the screen
 * that launches the activity.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ShopRentItemClickListener implements AdapterView.OnItemClickListener {
	
	final AllProductsShopRent screen;

	ShopRentItemClickListener(AllProductsShopRent screen) {
		this.screen = screen;
	}

    /**
     * Opens the detail editor for the tapped row, taking the id from the row's eid view rather
     * than from the position.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // R.id.eid is bound from the eid key, which the loaders fill before Persian digit
        // conversion, so this is the id with its original digits.
        String iid = ((TextView) view.findViewById(R.id.eid)).getText()
                .toString();
        Intent intent = new Intent(screen.getApplicationContext(),
                EditProductshop.class);
        intent.putExtra("id", iid);
        intent.putExtra("url",
                "http://mobile.listings.example/details_shopr.php");
        // The same goal value that RentSearchItemClickListener sends, but to EditProductshop.
        intent.putExtra("goal", "rent");
        // Request code 100 is the code the returned result will carry.
        screen.startActivityForResult(intent, 100);
    }
}
