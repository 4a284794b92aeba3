/*
 * Click handler that asks AllProductsOldRent to show its filter dialog, whatever view was clicked.
 */
package ir.belnemex.amlak;

import android.view.View;

class OldRentClickListener implements View.OnClickListener
{
    final AllProductsOldRent activity;

    OldRentClickListener(AllProductsOldRent activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // showing the filter dialog
        activity.showFilterDialog();
    }
}
