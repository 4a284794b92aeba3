/*
 * Opens EditProductActivity for a tapped row of the AllProductsExchange list, passing the row's
 * raw id, the exchange detail URL and the goal "sell" as extras.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * on Selecting single product
 * launching Edit Product Screen
 */
class ExchangeItemClickListener implements AdapterView.OnItemClickListener {

    final AllProductsExchange exchange;

    ExchangeItemClickListener(AllProductsExchange exchange) {
        this.exchange = exchange;
    }

    /**
     * Reads the raw eid from the row's R.id.eid view, which the adapter fills from the "eid" key.
     * It then opens the detail screen with goal "sell"; its result comes back under request code
     * 100.
     */
    @Override
    public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent,
                            View view, int position, long id) {
        // getting values from selected ListItem
        String eid = ((TextView) view.findViewById(R.id.eid)).getText()
                .toString();

        // Starting new intent
        Intent in = new Intent(exchange.getApplicationContext(),	EditProductActivity.class);
        // sending id of this item to next activity
        in.putExtra("id", eid);
        //send default url as the extra
        in.putExtra("url", "http://mobile.listings.example/details_exchange.php");
        //send goal as the extra
        in.putExtra("goal", "sell");
        // starting new activity and expecting some response back
        exchange.startActivityForResult(in, 100);
    }
}
