package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the contact form and returns to MainActivity when the server reports success.
 */
class SendContactMessageTask extends AsyncTask
{
	final Contact_Us activity;

	SendContactMessageTask(Contact_Us activity)
	{
		this.activity = activity;
	}

	protected String sendMessage(String... args)
	{
		// Building Parameters
		List params = new ArrayList();
		// Values come from fields set by ContactSubmitClickListener before execute.
		params.add(new BasicNameValuePair("name", activity.nameValue));
		params.add(new BasicNameValuePair("email", activity.emailValue));
		params.add(new BasicNameValuePair("message", activity.messageValue));

		// Sending the message to the server
		JSONObject json = activity.serverHelper.request(Contact_Us.contactUrl, "GET", params);

		try
		{
			// Only success == 1 opens MainActivity and finishes this screen; any other value keeps
			// the user here.
			if (json.getInt("success") == 1)
			{
				Intent in = new Intent(activity.getApplicationContext(), MainActivity.class);

				activity.startActivity(in);

				// closing this screen
				activity.finish();
				return "پیام شما با موفقیت ارسال شد";
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return "ارسال پیام انجام نشد";
	}

	/**
	 * Runs on the UI thread after sendMessage returns, with the text it chose: sent or not sent.
	 */
	protected void showSentMessage(String message)
	{
		// dismiss the dialog
		activity.progressDialog.dismiss();
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Before starting background thread, show some message
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		// Stored on the activity so showSentMessage can dismiss it; not cancelable while sending.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("در حال ارسال پیام...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	/**
	 * sending the message
	 */
	@Override
	protected Object doInBackground(Object[] args)
	{
		return sendMessage((String[]) args);
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 */
	@Override
	protected void onPostExecute(Object message)
	{
		showSentMessage((String) message);
	}
}
