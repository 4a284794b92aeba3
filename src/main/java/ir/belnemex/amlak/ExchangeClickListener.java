/*
 * Click handler that asks the AllProductsExchange screen it holds to open its search dialog.
 */
package ir.belnemex.amlak;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {

    final AllProductsExchange exchange;

    ExchangeClickListener(AllProductsExchange exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onClick(View view) {
        exchange.showSearchDialog();
    }
}
