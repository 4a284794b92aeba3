/*
 * Click listener that makes a view act as the back button on SearchProductsShop by calling
 * onBackPressed.
 */
package ir.belnemex.amlak;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {

    final SearchProductsShop activity;

    ShopBackClickListener(SearchProductsShop activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
