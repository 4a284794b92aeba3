package ir.belnemex.amlak;

import android.content.DialogInterface;

class ProductsRetryListener implements DialogInterface.OnClickListener {
    final ProductsButtonListener clickListener;

    ProductsRetryListener(ProductsButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reshows the same dialog while isOffline() is false. Otherwise it stays closed and
        // nothing is opened.
        if (!clickListener.activity.isOffline()) {
            clickListener.activity.dialog.show();
        }
    }
}
