/*
 * Click listener that calls showSearchDialog on its AllProductsShopRent for any clicked view.
 */
package ir.belnemex.amlak;

import android.view.View;

/**
 * Opens the search filter dialog of the rent screen.
 */
class ShopRentButtonClickListener implements View.OnClickListener {

	final AllProductsShopRent screen;

	ShopRentButtonClickListener(AllProductsShopRent screen) {
		this.screen = screen;
	}

    public void onClick(View view) {
        screen.showSearchDialog();
    }
}
