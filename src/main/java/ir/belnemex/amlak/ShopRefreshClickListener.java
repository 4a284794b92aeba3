package ir.belnemex.amlak;

import android.view.View;

/**
 * Opens the search dialog when the view is clicked.
 */
class ShopRefreshClickListener implements View.OnClickListener {
    final AllProductsShop activity;

    ShopRefreshClickListener(AllProductsShop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSearchDialog();
    }
}
