package ir.belnemex.amlak;

import android.content.DialogInterface;

class AboutRetryListener implements DialogInterface.OnClickListener {
    final AboutButtonListener aboutListener;

    AboutRetryListener(AboutButtonListener aboutListener) {
        this.aboutListener = aboutListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reshows the dialog while isOffline() is false. Otherwise nothing opens.
        if (!aboutListener.activity.isOffline()) {
            aboutListener.activity.dialog.show();
        }
    }
}
