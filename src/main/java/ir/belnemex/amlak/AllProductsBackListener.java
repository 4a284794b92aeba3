/*
 * Returns from the product list to the main screen by starting MainActivity with a plain intent
 * built on the list activity.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class AllProductsBackListener implements View.OnClickListener {
    final AllProductsActivity activity;

    AllProductsBackListener(AllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Launching new activity
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
