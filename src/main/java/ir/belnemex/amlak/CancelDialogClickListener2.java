package ir.belnemex.amlak;

import android.content.DialogInterface;

    class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
        final AllProductsActivity activity;

        CancelDialogClickListener2(AllProductsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // cancel, unlike dismiss, also notifies any OnCancelListener set on the dialog.
            dialog.cancel();
        }
    }
