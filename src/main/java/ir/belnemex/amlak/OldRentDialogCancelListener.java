/*
 * Closes the dialog whose button was pressed by calling cancel, which, unlike a plain dismiss,
 * also fires the dialog's cancel listener if one is set.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class OldRentDialogCancelListener implements DialogInterface.OnClickListener {
    final AllProductsOldRent activity;

    OldRentDialogCancelListener(AllProductsOldRent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
