package ir.belnemex.amlak;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Handles the about button. It uses MainActivity's isOnline() and stores the dialog in the
 * activity's shared dialog field.
 */
class AboutButtonListener implements View.OnClickListener {
    final MainActivity activity;

    AboutButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // open the about screen when connected, otherwise show a retry dialog
        if (activity.isOnline()) {
            Intent i = new Intent(activity.getApplicationContext(), About.class);
            activity.startActivity(i);
        } else {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.internet,null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setView(dialogView);
            // With setCancelable(false) only the retry and cancel buttons close the dialog.
            builder.setCancelable(false)
                    .setPositiveButton("تلاش مجدد",new AboutRetryListener(this))
                    .setNegativeButton("لغو", new AboutCancelListener(this));
            activity.dialog= builder.create();
            activity.dialog.show();
        }
    }
}
