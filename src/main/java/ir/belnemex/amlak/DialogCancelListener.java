/*
 * Dialog button handler that cancels its dialog whenever the button is pressed, whatever the
 * button id.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final AllProductsShopRent screen;

	DialogCancelListener(AllProductsShopRent screen) {
		this.screen = screen;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
