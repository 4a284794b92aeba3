/*
 * Click handler that starts MainActivity, using the AllProductsExchange screen it holds as both
 * the Intent's context and the launcher.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {

    final AllProductsExchange exchange;

    OpenMainClickListener(AllProductsExchange exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(exchange, MainActivity.class);
        exchange.startActivity(intent);
    }
}
