package ir.belnemex.amlak;

import android.content.DialogInterface;

class ProductsCancelListener implements DialogInterface.OnClickListener {
    final ProductsButtonListener productsListener;

    ProductsCancelListener(ProductsButtonListener listener) {
        this.productsListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the dialog. isOnline() is not checked and no screen is opened.
        dialogInterface.cancel();
    }
}
