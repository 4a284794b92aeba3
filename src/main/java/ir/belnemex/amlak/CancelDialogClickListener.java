package ir.belnemex.amlak;

import android.content.DialogInterface;

/**
 * Negative-button handler: it only closes the dialog.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener
{
	final AllProductsTejariRent activity;

	CancelDialogClickListener(AllProductsTejariRent activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
