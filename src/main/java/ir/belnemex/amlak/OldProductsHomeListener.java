/*
 * Click handler that starts MainActivity from the sell listing with a plain intent, adding no
 * flags or extras to it.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class  OldProductsHomeListener implements View.OnClickListener
{
    final AllProductsOld activity;

    OldProductsHomeListener(final AllProductsOld activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {

        activity.startActivity(new Intent(
                activity, MainActivity.class));
    }
}
