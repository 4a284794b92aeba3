/*
 * Cancels the no-connection dialog when its negative button is pressed; the click does not use the
 * stored owner.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener
{
	final ContactSubmitClickListener owner;

	DismissDialogClickListener(ContactSubmitClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
