/*
 * Opens the rent screen's filter dialog by calling showFilterDialog whenever the view this
 * listener is attached to is clicked.
 */
package ir.belnemex.amlak;

import android.view.View;

class RentActionClickListener implements View.OnClickListener {
    final AllProductsRent activity;

    RentActionClickListener(AllProductsRent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFilterDialog();
    }
}
