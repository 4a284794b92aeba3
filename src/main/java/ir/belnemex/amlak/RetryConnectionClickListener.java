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
		// While still offline the same dialog reappears. Once online nothing else happens, so the
		// user must submit again.
		if (!owner.activity.isOnline())
		{
			owner.activity.alertDialog.show();
		}
	}
}
