/*
 * Makes the rent search screen's back button act like the system back key, through onBackPressed.
 */
package ir.belnemex.amlak;

import android.view.View;

class RentBackListener implements View.OnClickListener {
    final SearchProductsRent activity;

    RentBackListener(SearchProductsRent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
