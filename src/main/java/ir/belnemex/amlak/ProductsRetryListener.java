package ir.belnemex.amlak;

import android.content.DialogInterface;

class ProductsRetryListener implements DialogInterface.OnClickListener {
    final ProductsButtonListener clickListener;

    ProductsRetryListener(ProductsButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button's click dismisses this dialog after the listener, so the products button's
        // check runs again: the list opens once online, else a new dialog is shown.
        clickListener.onClick(null);
    }
}
