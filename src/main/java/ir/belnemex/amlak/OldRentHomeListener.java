/*
 * Click handler that starts MainActivity from the rent listing with a plain intent carrying no
 * flags or extras.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class OldRentHomeListener implements View.OnClickListener
{
    final AllProductsOldRent activity;

    OldRentHomeListener(AllProductsOldRent activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity,
                MainActivity.class));
    }
}
