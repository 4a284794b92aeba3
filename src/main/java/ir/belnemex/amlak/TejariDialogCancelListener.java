package ir.belnemex.amlak;

import android.content.DialogInterface;

class TejariDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final AllProductsTejari tejari;

    TejariDialogCancelListener(AllProductsTejari allproductstejari)
    {
        tejari = allproductstejari;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Closes the dialog without starting a search.
        dialoginterface.cancel();
    }
}
