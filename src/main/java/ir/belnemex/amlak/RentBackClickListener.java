package ir.belnemex.amlak;

import android.view.View;

/**
 * Makes an on-screen back control behave exactly like the system back key.
 */
class RentBackClickListener implements View.OnClickListener {

    final SearchProductsShopRent activity;

    RentBackClickListener(SearchProductsShopRent activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
