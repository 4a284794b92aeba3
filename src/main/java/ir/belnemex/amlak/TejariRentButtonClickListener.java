/*
 * Click handler that asks the AllProductsTejariRent screen to open its search dialog and ignores
 * which view was clicked.
 */
package ir.belnemex.amlak;

import android.view.View;

class TejariRentButtonClickListener
    implements android.view.View.OnClickListener
{

    final AllProductsTejariRent tejariRent;

    TejariRentButtonClickListener(AllProductsTejariRent tejariRent)
    {
        this.tejariRent = tejariRent;
    }

    public void onClick(View view)
    {
        tejariRent.showSearchDialog();
    }
}
