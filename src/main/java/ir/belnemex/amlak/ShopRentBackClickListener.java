/*
 * Click listener that calls onBackPressed on the given SearchProductsShopRent, so the click gets
 * whatever back handling that activity has.
 */
package ir.belnemex.amlak;

import android.view.View;

/**
 * Makes an on-screen back control behave exactly like the system back key.
 */
class ShopRentBackClickListener implements View.OnClickListener {

    final SearchProductsShopRent activity;

    ShopRentBackClickListener(SearchProductsShopRent activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
