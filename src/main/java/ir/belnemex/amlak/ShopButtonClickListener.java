/*
 * Click listener that calls showSearchDialog on its AllProductsShop, whichever view was clicked.
 */
package ir.belnemex.amlak;

import android.view.View;

/**
 * Opens the search dialog when the view is clicked.
 */
class ShopButtonClickListener implements View.OnClickListener {
    final AllProductsShop activity;

    ShopButtonClickListener(AllProductsShop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSearchDialog();
    }
}
