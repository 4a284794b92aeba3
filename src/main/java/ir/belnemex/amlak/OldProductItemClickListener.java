/*
 * Opens the detail screen for a tapped row of the sell listing. The id comes from the row's
 * R.id.eid view, which holds the unformatted id rather than the display text. It is sent to
 * EditProductActivity together with the details URL and a fixed goal value.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class OldProductItemClickListener implements AdapterView.OnItemClickListener
{

    final AllProductsOld activity;

    OldProductItemClickListener(final AllProductsOld activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View view, final int position, final long id)
    {

        // Read from the clicked row view rather than looked up by position.
        final String productID = ((TextView) view
                .findViewById(R.id.eid)).getText()
                .toString();

        // Starting new intent
        final Intent in = new Intent(
                activity.getApplicationContext(),
                EditProductActivity.class);

        // sending pid to next activity
        in.putExtra("id", productID);
        in.putExtra("url", "http://mobile.realestate.example/details_old.php");
        in.putExtra("goal", "sell");

        // starting new activity and expecting some response back
        activity.startActivityForResult(in, 100);
    }
}
