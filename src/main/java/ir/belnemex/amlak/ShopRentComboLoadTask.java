/*
 * Fills the range spinner in two phases. doInBackground GETs comboUrl, stores the combo array in
 * screen.comboArray and appends each combomegdar to screen.filteredItems as a one-key map, writing
 * that list from the background thread. onPostExecute then walks the same comboArray on the UI
 * thread, adds each value to spinnerAdapter and sets rangeSpinner to a HeaderSpinnerAdapter
 * wrapping it.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches area names for the range spinner and adds them to both filteredItems and the spinner
 * adapter.
 */
class ShopRentComboLoadTask extends AsyncTask<String, String, String> {
	
	final AllProductsShopRent screen;

	ShopRentComboLoadTask(AllProductsShopRent screen) {
		this.screen = screen;
	}

	/**
	 * Nothing beyond the superclass; no dialog is shown for this load.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String doInBackground(String... args) {
		// Empty list, so the GET carries no parameters.
		ArrayList params = new ArrayList();
		JSONObject json = screen.serverHelper.request(AllProductsShopRent.comboUrl, "GET", params);
		Log.d("Spiner All combo: ", json.toString());
		try {
			int success = json.getInt("success");
			if (success == 1) {
				screen.comboArray = json.getJSONArray("combo");
				// Every combo entry is added; there is no paging here.
				for (int i = 0; i < screen.comboArray.length(); i++) {
					JSONObject c = screen.comboArray.getJSONObject(i);
					String megdar = c.getString("combomegdar");
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("combomegdar", megdar);
					// Entries are kept in server order, duplicates included.
					screen.filteredItems.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs on the UI thread and reads comboArray again to fill the spinner adapter. An entry that
	 * fails is skipped on its own.
	 */
	protected void onPostExecute(String result) {
		// Reads the same array in the same order, so index i names the same entry in filteredItems
		// and in spinnerAdapter.
		for (int i = 0; i < screen.comboArray.length(); i++) {
			try {
				screen.spinnerAdapter.add(screen.comboArray.getJSONObject(i)
						.getString("combomegdar"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Wraps the filled adapter with a nothing-selected row layout. It is set only after
		// filling, so the spinner holds every entry.
		HeaderSpinnerAdapter headerSpinnerAdapter = new HeaderSpinnerAdapter(
				screen.spinnerAdapter,
				R.layout.contact_spinner_row_nothing_selected, screen);
		screen.rangeSpinner.setAdapter(headerSpinnerAdapter);
	}
}
