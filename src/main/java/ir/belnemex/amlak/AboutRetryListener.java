package ir.belnemex.amlak;

import android.content.DialogInterface;

class AboutRetryListener implements DialogInterface.OnClickListener {
    final AboutButtonListener aboutListener;

    AboutRetryListener(AboutButtonListener aboutListener) {
        this.aboutListener = aboutListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button's click dismisses this dialog after the listener, so while isOffline() is
        // false a new one is shown. Otherwise nothing opens.
        if (!aboutListener.activity.isOffline()) {
            aboutListener.onClick(null);
        }
    }
}
