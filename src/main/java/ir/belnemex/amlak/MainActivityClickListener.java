/*
 * Click handler that starts MainActivity, using the stored AllProductsShopRent screen as both the
 * Intent's Context and the launcher.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
	
	final AllProductsShopRent screen;

	MainActivityClickListener(AllProductsShopRent screen) {
		this.screen = screen;
	}

    public void onClick(View view) {
        screen.startActivity(new Intent(screen, MainActivity.class));
    }
}
