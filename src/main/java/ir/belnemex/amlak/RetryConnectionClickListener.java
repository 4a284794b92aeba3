package ir.belnemex.amlak;

import android.content.DialogInterface;

class RetryConnectionClickListener implements DialogInterface.OnClickListener
{
	final ContactSubmitClickListener owner;

	RetryConnectionClickListener(ContactSubmitClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The button's click dismisses this dialog after the listener, so the form is submitted
		// again: it is sent once online, else a new dialog is shown.
		owner.onClick(null);
	}
}
