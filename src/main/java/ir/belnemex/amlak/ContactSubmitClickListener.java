/*
 * Handles the contact form's submit button. It copies name, email and message into the activity's
 * fields, where the send task reads them, so they must be stored before the task starts. When
 * online it sends; when offline it shows a dialog whose buttons retry this handler or cancel.
 */
package ir.belnemex.amlak;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

class ContactSubmitClickListener implements View.OnClickListener
{
	final Contact_Us activity;

	ContactSubmitClickListener(Contact_Us activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Get the values as String
		activity.nameValue = activity.nameInput.getText().toString();
		activity.emailValue = activity.emailInput.getText().toString();
		activity.messageValue = activity.messageInput.getText().toString();

		// Check if there is an internet connection
		if (activity.isOnline())
		{
			// Sends only when all three values are non-empty; otherwise a long toast asks for all
			// the data and nothing is sent.
			if (!activity.nameValue.isEmpty() && !activity.emailValue.isEmpty() && !activity.messageValue.isEmpty())
			{
				// Send the values to server using
				// SendContactMessageTask class(background)
				new SendContactMessageTask(activity).execute(new String[0]);
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), "لطفا کلیه اطلاعات را وارد نمایید.", Toast.LENGTH_LONG)
						.show();
			}
		}
		// If an internet connection does not exist
		else
		{
			// Building Dialog
			LayoutInflater factory = LayoutInflater.from(activity);
			View dialogView = factory.inflate(R.layout.internet, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setView(dialogView);

			// Not cancelable, so the user must pick retry, which reruns this onClick, or cancel.
			builder.setCancelable(false).setPositiveButton("تلاش مجدد", new RetryConnectionClickListener(this))
					.setNegativeButton("لغو", new DismissDialogClickListener(this));

			activity.alertDialog = builder.create();
			activity.alertDialog.show();
		}
	}
}
