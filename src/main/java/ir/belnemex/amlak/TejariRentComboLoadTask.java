/*
 * Fetches the location values for the commercial-rent filter and puts them into the activity's
 * spinner. doInBackground delegates to loadCombos, which requests rentComboUrl, keeps the combo
 * array on activity.comboData and copies each value into activity.productDetails. onPostExecute
 * delegates to populateSpinner, which adds the same values to spinnerAdapter and wraps it in a
 * HeaderSpinnerAdapter. populateSpinner reads comboData.length(), so comboData must already be
 * non-null when onPostExecute runs.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the location list on a background thread, then fills the spinner on the UI thread.
 */
class TejariRentComboLoadTask extends AsyncTask
{
	final AllProductsTejariRent activity;

	TejariRentComboLoadTask(AllProductsTejariRent activity)
	{
		this.activity = activity;
	}

	/**
	 * This always returns null; the data travels through activity.comboData and
	 * activity.productDetails instead.
	 */
	protected String loadCombos(String... args)
	{
		ArrayList params = new ArrayList();

		// No parameters are sent; the URL alone selects the data.
		JSONObject json = activity.serverHelper.request(AllProductsTejariRent.rentComboUrl, "GET", params);

		// Check your log cat for JSON response
		Log.d("Spiner All combo: ", json.toString());

		try
		{
			int success;
			// If "success" is missing, getInt throws and the catch below swallows it, leaving
			// comboData as it was.
			success = json.getInt("success");
			if (success == 1)
			{
				// Kept on the activity because populateSpinner reads it again on the UI thread.
				activity.comboData = json.getJSONArray("combo");

				// looping through all combo entries
				for (int i = 0; i < activity.comboData.length(); i++)
				{
					// Every entry needs combomegdar here: the first that lacks it throws and ends
					// this loop, whereas populateSpinner skips only that entry.
					JSONObject c = activity.comboData.getJSONObject(i);

					// Get the combo value
					String combo = c.getString("combomegdar");

					// Add data to <HashMap> object
					HashMap map = new HashMap();

					// Set all values in <HashMap> object
					map.put("combomegdar", combo);

					// Add the combo data from HashMap to <ArrayList> object
					activity.productDetails.add(map);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Runs on the UI thread once loading ends; the spinner shows the nothing-selected row layout
	 * until a value is picked.
	 */
	protected void populateSpinner(String result)
	{
		// Add each combo value to the spinner items
		for (int i = 0; i < activity.comboData.length(); i++)
		{
			try
			{
				// An entry without combomegdar is skipped by the catch, and the remaining entries
				// are still added.
				activity.spinnerAdapter.add(activity.comboData.getJSONObject(i).getString("combomegdar"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		// Set the <HeaderSpinnerAdapter> as the spinner adapter
		activity.spinner.setAdapter(new HeaderSpinnerAdapter(activity.spinnerAdapter,
				R.layout.contact_spinner_row_nothing_selected, activity));
	}

	/**
	 * Only the base call runs, so no dialog is shown for this load.
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	/**
	 * getting the combo values from url
	 */
	@Override
	protected Object doInBackground(Object[] args)
	{
		// The cast needs execute to be called with a String[]; any other array type throws
		// ClassCastException.
		return loadCombos((String[]) args);
	}

	/**
	 * After completing background task fill the spinner
	 */
	@Override
	protected void onPostExecute(Object result)
	{
		// loadCombos always returns null, so this cast always succeeds and populateSpinner does
		// not use the value.
		populateSpinner((String) result);
	}
}
