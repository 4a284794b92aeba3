/*
 * Fetches the shop-rent listing on a background thread and turns the first eight products into
 * display rows in the screen's items list. onPreExecute puts up a blocking progress dialog.
 * doInBackground requests shopRentUrl, keeps the whole products array on screen.shopsArray and
 * builds one HashMap of Persian-digit text per row. onPostExecute closes the dialog and hands this
 * task to ShopRentAdapterSetter. The screen's items, shopsArray and progressDialog are shared
 * state that other classes read later, such as the scroll listener, which pages from shopsArray.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rent-screen counterpart of ShopProductsLoadTask. Each row also carries a formatted rent under
 * "ejare".
 */
class ShopRentProductsLoadTask extends AsyncTask<String, String, String> {
	
	final AllProductsShopRent screen;

	ShopRentProductsLoadTask(AllProductsShopRent screen) {
		this.screen = screen;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is stored on the screen so onPostExecute can dismiss it, and it is not
		// cancelable, so the user waits for the load.
		screen.progressDialog = new ProgressDialog(screen);
		screen.progressDialog.setMessage("در حال بارگزاری .....");
		screen.progressDialog.setIndeterminate(false);
		screen.progressDialog.setCancelable(false);
		screen.progressDialog.show();
	}

	protected String doInBackground(String... args) {
		// Building Parameters
		ArrayList params = new ArrayList();
		// getting JSON string from URL
		JSONObject json = screen.serverHelper.request(AllProductsShopRent.shopRentUrl, "GET",
				params);
		// Check your log cat for JSON reponse
		Log.d("All Products: ", json.toString());
		try {
			// Checking for SUCCESS TAG
			int success = json.getInt("success");
			// A success value other than 1 leaves items and shopsArray unchanged, and the list
			// binds whatever items already holds.
			if (success == 1) {
				// products found
				// Getting Array of Products
				screen.shopsArray = json.getJSONArray("products");
				// looping through the first eight products
				for (int i = 0; i < 8; i++) {
					// The bound of eight is fixed, so with fewer products getJSONObject throws
					// JSONException once i passes the end. For example, five products give five
					// rows and then the catch. The id is then re-read by taking its ISO-8859-1
					// bytes as UTF-8, which turns UTF-8 text that had been decoded as Latin-1 back
					// into its real characters.
					JSONObject c = screen.shopsArray.getJSONObject(i);
					// Storing each json item in variable
					String id = new String(c.getString("id").getBytes(
							"ISO-8859-1"), "UTF-8");
					// id stays raw for the eid key, which the click handler reads, while tid is
					// only the display copy.
					String tid = PersianDigitFormatter.toPersianDigits(id);
					String name = c.getString("adres1");
					// parseLong throws NumberFormatException on an empty or non-numeric geymat;
					// that is caught below and ends the loop with the rows added so far.
					long t_geymat = Long.parseLong(c.getString("geymat"));
					String tarikh = PersianDigitFormatter.toPersianDigits(c
							.getString("tarikh"));
					String geymat = PersianDigitFormatter
							.toPersianDigits(String.format("%,d", t_geymat));
					// Rent gets the same grouping as price, e.g. 2500000 becomes 2,500,000, and
					// then Persian digits.
					long tejare = Long.parseLong(c.getString("ejare"));
					String ejare = PersianDigitFormatter.toPersianDigits(String
							.format("%,d", tejare));
					String zir = PersianDigitFormatter.toPersianDigits(c
							.getString("zirbana"));
					String javaz = c.getString("javaz");
					String teraffic = c.getString("teraffic");
					// creating new HashMap
					HashMap<String, String> map = new HashMap<String, String>();
					// adding each child node to HashMap key => value
					map.put("eid", id);
					map.put("id", tid);
					map.put("adres1", name);
					map.put("tarikh", tarikh);
					map.put("geymat", geymat);
					map.put("ejare", ejare);
					map.put("zirbana", zir);
					map.put("javaz", javaz);
					// These rows have no "vaziyatf". The keys must match the from-array in
					// ShopRentAdapterSetter.
					map.put("teraffic", teraffic);
					// adding HashList to ArrayList
					screen.items.add(map);
				}
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This always returns null, since results reach the UI through screen.items and
		// screen.shopsArray.
		return null;
	}

	protected void onPostExecute(String result) {
		screen.progressDialog.dismiss();
		// The adapter is set on the UI thread after the dialog closes.
		screen.runOnUiThread(new ShopRentAdapterSetter(this));
	}
}
