/*
 * Makes the search results screen's back button act like the system back key by calling
 * onBackPressed.
 */
package ir.belnemex.amlak;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
    final SearchProductsActivity activity;

    SearchBackListener(SearchProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
