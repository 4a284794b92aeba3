/*
 * Click handler that starts MainActivity from the shop activity, whichever view was clicked,
 * without finishing the shop activity.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class ShopHomeClickListener implements View.OnClickListener {
    final AllProductsShop activity;

    ShopHomeClickListener(AllProductsShop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
