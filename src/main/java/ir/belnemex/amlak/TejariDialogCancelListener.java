/*
 * Dialog button handler that cancels the dialog whose button was pressed, whichever button that
 * is.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class TejariDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final AllProductsTejari tejari;

    TejariDialogCancelListener(AllProductsTejari tejari)
    {
        this.tejari = tejari;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
