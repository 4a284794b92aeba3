package ir.belnemex.amlak;

import android.content.DialogInterface;

class ProductsRetryListener implements DialogInterface.OnClickListener {
    final ProductsButtonListener clickListener;

    ProductsRetryListener(ProductsButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button's click dismisses this dialog after the listener, so while isOffline() is
        // false a new one is shown. Otherwise it stays closed and nothing is opened.
        if (!clickListener.activity.isOffline()) {
            clickListener.onClick(null);
        }
    }
}
