/*
 * Click listener bound to one MainActivity. Any click calls finish on that activity, whichever
 * view it came from.
 */
package ir.belnemex.amlak;

import android.view.View;

/**
 * Handles the exit button: closes the menu screen.
 */
class ExitButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ExitButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
