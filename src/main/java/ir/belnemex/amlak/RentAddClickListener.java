package ir.belnemex.amlak;

import android.view.View;

/**
 * Opens the search filter dialog of the rent screen.
 */
class RentAddClickListener implements View.OnClickListener {

	final AllProductsShopRent screen;

	RentAddClickListener(AllProductsShopRent screen) {
		this.screen = screen;
	}

    public void onClick(View view) {
        screen.showSearchDialog();
    }
}
