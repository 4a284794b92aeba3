/*
 * Forwards each click on its view to EditProductshop.onBackPressed, so the view behaves like the
 * back key.
 */
package ir.belnemex.amlak;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	private final EditProductshop productshop;
	BackButtonListener(final EditProductshop productshop) {
		this.productshop = productshop;
	}

	@Override
	public void onClick(final View v) {
		productshop.onBackPressed();
	}
}
