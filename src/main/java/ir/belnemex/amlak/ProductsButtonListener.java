package ir.belnemex.amlak;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Handles the products button. It uses MainActivity's isOnline() and stores the dialog in the
 * activity's shared dialog field.
 */
class ProductsButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ProductsButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // open the product list when connected, otherwise show a retry dialog
        if (activity.isOnline()) {
            Intent i = new Intent(activity.getApplicationContext(), AllProductsActivity.class);
            activity.startActivity(i);
        } else {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.internet,null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setView(dialogView);
            // With setCancelable(false) back or outside taps don't dismiss it; only the two
            // buttons close it.
            builder.setCancelable(false)
                    .setPositiveButton("تلاش مجدد",new ProductsRetryListener(this))
                    .setNegativeButton("لغو", new ProductsCancelListener(this));
            activity.dialog = builder.create();
            activity.dialog.show();
        }
    }
}
