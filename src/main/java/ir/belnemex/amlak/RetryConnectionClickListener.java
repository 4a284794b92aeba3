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
		// The button's click dismisses this dialog after the listener, so while still offline a new
		// one is shown. Once online nothing else happens, so the user must submit again.
		if (!owner.activity.isOnline())
		{
			owner.onClick(null);
		}
	}
}
