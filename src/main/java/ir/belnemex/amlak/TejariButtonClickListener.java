/*
 * Click handler that asks the AllProductsTejari screen to open its search dialog and ignores which
 * view was clicked.
 */
package ir.belnemex.amlak;

import android.view.View;

class TejariButtonClickListener
    implements android.view.View.OnClickListener
{

    final AllProductsTejari tejari;

    TejariButtonClickListener(AllProductsTejari tejari)
    {
        this.tejari = tejari;
    }

    public void onClick(View view)
    {
        tejari.showSearchDialog();
    }
}
