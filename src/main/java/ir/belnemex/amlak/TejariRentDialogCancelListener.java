/*
 * Dialog button listener for the commercial-rent screen. Cancelling rather than dismissing means
 * any cancel listener set on the dialog also runs.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

/**
 * Negative-button handler: it only closes the dialog.
 */
class TejariRentDialogCancelListener implements DialogInterface.OnClickListener
{
	final AllProductsTejariRent activity;

	TejariRentDialogCancelListener(AllProductsTejariRent activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
