package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class ContactButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ContactButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens Contact_Us directly, with no isOnline() check or retry dialog.
        Intent intent = new Intent(activity.getApplicationContext(), Contact_Us.class);
        activity.startActivity(intent);
    }
}
