/*
 * Starts MainActivity from the rent screen on each click; the rent screen is not finished here.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class RentHomeClickListener implements View.OnClickListener {
    final AllProductsRent activity;

    RentHomeClickListener(AllProductsRent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
