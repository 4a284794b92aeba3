/*
 * Opens the detail-and-edit screen for a tapped row of the all-products list. It reads the row's
 * id from the R.id.eid view and passes it to EditProductActivity together with a fixed details URL
 * and a "sell" goal.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

    class AllProductsItemClickListener implements AdapterView.OnItemClickListener {
        final AllProductsActivity activity;

        AllProductsItemClickListener(AllProductsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            //Getting ID from Click Item
            String pid = ((TextView) view.findViewById(R.id.eid)).getText().toString();

            // Starting single contact activity
            Intent in = new Intent(this.activity.getApplicationContext(),
                    EditProductActivity.class);
            in.putExtra("id", pid);
            in.putExtra("url", "http://mobile.realty.example/details_sell.php");
            in.putExtra("goal", "sell");
            // Request code 100 lets the activity's result callback tell this launch apart from
            // others.
            this.activity.startActivityForResult(in, 100);
        }
    }
