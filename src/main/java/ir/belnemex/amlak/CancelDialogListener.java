/*
 * Dialog button handler that cancels the dialog that delivered the click, whichever button was
 * pressed.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final AllProductsOld activity;

    CancelDialogListener(final AllProductsOld activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Using cancel() rather than dismiss() also notifies any cancel listener registered on
        // that dialog.
        dialog.cancel();
    }
}
