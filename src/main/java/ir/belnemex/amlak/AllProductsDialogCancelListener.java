/*
 * Handles the search dialog's cancel button; closing the dialog leaves the activity's spinner and
 * adapter as that dialog set them.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

    class AllProductsDialogCancelListener implements DialogInterface.OnClickListener {
        final AllProductsActivity activity;

        AllProductsDialogCancelListener(AllProductsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // cancel, unlike dismiss, also notifies any OnCancelListener set on the dialog.
            dialog.cancel();
        }
    }
