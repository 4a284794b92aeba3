/*
 * Opens EditProductActivity for a tapped row with its eid, a detail endpoint and a goal extra, and
 * expects a result under request code 100.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TejariItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final AllProductsTejari tejari;

    TejariItemClickListener(AllProductsTejari tejari)
    {
        this.tejari = tejari;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The id is read from the row's R.id.eid view rather than looked up by position.
        String eid = ((TextView)view.findViewById(R.id.eid)).getText().toString();
        Intent intent = new Intent(tejari.getApplicationContext(), EditProductActivity.class);
        intent.putExtra("id", eid);
        intent.putExtra("url", "http://api.listings.example/details_tejari.php");
        intent.putExtra("goal", "sell");
        tejari.startActivityForResult(intent, 100);
    }
}
