/*
 * Handles the cancel button of the about button's retry dialog: it only cancels the dialog, so no
 * screen opens and connectivity isn't checked again.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class AboutCancelListener implements DialogInterface.OnClickListener {
    final AboutButtonListener aboutListener;

    AboutCancelListener(AboutButtonListener aboutListener) {
        this.aboutListener = aboutListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
