/*
 * Click handler for a shop dialog button; it cancels that dialog, whichever button index it
 * receives.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class ShopDialogCancelListener implements DialogInterface.OnClickListener {
    final AllProductsShop activity;

    ShopDialogCancelListener(AllProductsShop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
