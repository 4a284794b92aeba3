package ir.belnemex.amlak;

import android.content.DialogInterface;

class AboutRetryListener implements DialogInterface.OnClickListener {
    final AboutButtonListener aboutListener;

    AboutRetryListener(AboutButtonListener aboutListener) {
        this.aboutListener = aboutListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button's click dismisses this dialog after the listener, so the about button's check
        // runs again: the about screen opens once online, else a new dialog is shown.
        aboutListener.onClick(null);
    }
}
