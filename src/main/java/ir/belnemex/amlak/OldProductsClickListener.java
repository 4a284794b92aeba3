/*
 * Click handler that asks AllProductsOld to show its search dialog, whatever view was clicked.
 */
package ir.belnemex.amlak;

import android.view.View;

class OldProductsClickListener implements View.OnClickListener
{
    final AllProductsOld activity;

    OldProductsClickListener(final AllProductsOld activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {

        // showing the search dialog
        activity.showSearchDialog();
    }
}
