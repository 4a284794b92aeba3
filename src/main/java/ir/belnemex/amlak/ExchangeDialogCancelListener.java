/*
 * Answers the exchange search dialog's cancel button by cancelling the dialog, so it closes
 * without starting a search.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class ExchangeDialogCancelListener implements DialogInterface.OnClickListener {

    final AllProductsExchange exchange;

    ExchangeDialogCancelListener(AllProductsExchange exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() dismisses the dialog and also triggers any cancel listener set on it.
        dialog.cancel();
    }
}
