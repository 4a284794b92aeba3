/*
 * Dialog button handler that cancels the dialog whose button was pressed, whatever button index it
 * is given.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class RentDialogCancelListener implements DialogInterface.OnClickListener {
    final AllProductsRent activity;

    RentDialogCancelListener(AllProductsRent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
