/*
 * On click, starts MainActivity from the contact screen without finishing the contact screen.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class NavigateToMainClickListener implements View.OnClickListener
{
	final Contact_Us activity;

	NavigateToMainClickListener(Contact_Us activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
