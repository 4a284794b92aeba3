/*
 * Fills AllProductsExchange's area spinner. doInBackground runs loadCombo on a worker thread,
 * which requests comboUrl and keeps the "combo" array and each of its values on the activity.
 * onPostExecute then runs showCombo on the UI thread to add the values to spinnerAdapter and
 * attach it to spinner. It reads and writes only fields of the exchange activity, so that activity
 * must have its client, lists, adapter and spinner set before execute is called.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches combo entries off the UI thread, then fills the spinner on the UI thread.
 */
class ExchangeComboLoadTask extends AsyncTask {

	final AllProductsExchange exchange;

	ExchangeComboLoadTask(AllProductsExchange exchange) {
		this.exchange = exchange;
	}

	/**
	 * Always returns null, because value is never assigned.
	 */
	protected String loadCombo(String... params) {
		ArrayList requestParams = new ArrayList();

		// The request carries no parameters.
		JSONObject json = exchange.serverHelper.request(AllProductsExchange.comboUrl, "GET", requestParams);

		Log.d("Spiner All combo: ", json.toString());
		String value = null;
		try {
			int success = json.getInt("success");
			// Any success value other than 1 leaves comboArray and comboList unchanged.
			if (success == 1) {
				exchange.comboArray = json.getJSONArray("combo");

				for (int i = 0; i < exchange.comboArray.length(); i++) {
					// A JSONException on any entry ends the loop; the entries already added stay
					// in comboList.
					JSONObject o = exchange.comboArray.getJSONObject(i);
					// Storing each json item in variable
					String combomegdar = o.getString("combomegdar");
					// creating new HashMap for the combo entry
					HashMap map = new HashMap();
					map.put("combomegdar", combomegdar);
					// Entries are appended, so running the task twice duplicates them in
					// comboList.
					exchange.comboList.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	protected void showCombo(String value) {

		// Reads comboArray again rather than comboList. An entry that fails to parse is skipped
		// and the rest still load.
		for (int i = 0; i < exchange.comboArray.length(); i++) {
			JSONObject o;
			try {
				o = exchange.comboArray.getJSONObject(i);
				// Storing each json item in variable
				String combomegdar = o.getString("combomegdar");
				exchange.spinnerAdapter.add(combomegdar);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Built only after every entry has been added to spinnerAdapter.
		exchange.spinner.setAdapter(new HeaderSpinnerAdapter(exchange.spinnerAdapter,
				R.layout.contact_spinner_row_nothing_selected, exchange));

	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast of Object[] to String[] holds only when execute is called with a String[].
		return loadCombo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// result is always null, because loadCombo returns null.
		showCombo((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
