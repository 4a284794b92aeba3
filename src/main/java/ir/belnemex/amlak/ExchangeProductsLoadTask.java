/*
 * Loads the exchange listings in the background. It runs one GET through the activity's
 * serverHelper, stores the returned products array in exchange.exchangeArray, and turns the first
 * eight entries into string maps appended to exchange.resultList. onPreExecute shows a blocking
 * dialog on the UI thread. doInBackground runs loadProducts off it, and onPostExecute dismisses
 * that dialog and hands binding to ProductListSetter. The task and the activity share
 * exchangeArray, resultList and progressDialog, so serverHelper and resultList must exist before
 * execute is called.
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
 * Loads the first page of exchange listings in the background and binds them to the list when
 * done.
 */
class ExchangeProductsLoadTask extends AsyncTask {

	final AllProductsExchange exchange;

	ExchangeProductsLoadTask(AllProductsExchange exchange) {
		this.exchange = exchange;
	}

	protected String loadProducts(String... params) {
		ArrayList parametrs = new ArrayList();

		// parametrs is empty, so the GET carries no parameters. Paging happens locally, by reading
		// only the first eight entries of the returned array.
		JSONObject json = exchange.serverHelper.request(AllProductsExchange.showExchangeUrl, "GET", parametrs);
		// Check your log cat for JSON reponse
		Log.d("All Products: ", json.toString());
		String value = null;
		try {
			// Checking for SUCCESS TAG

			int success = json.getInt("success");
			// Any other success value adds nothing to resultList, yet onPostExecute still
			// dismisses the dialog and runs ProductListSetter.
			if (success == 1) {
				// products found
				// Getting Array of Products
				exchange.exchangeArray = json.getJSONArray("products");
				// looping through the first page of products
				for (int i = 0; i < 8; i++) {
					// getJSONObject throws JSONException once i reaches the array length. With
					// five products, rows 0 to 4 are added and the catch below ends the loop.
					JSONObject c = exchange.exchangeArray.getJSONObject(i);

					// Storing each json item in variable
					String idText = c.getString("id");
					// The id's chars are taken as Latin-1 bytes and decoded again as UTF-8,
					// undoing text read with the wrong charset.
					String id = new String(idText.getBytes("ISO-8859-1"), "UTF-8");
					String persianId = PersianDigitFormatter.toPersianDigits(id);
					String address = c.getString("adres1");
					// geymat must be a plain integer string. A NumberFormatException ends the page
					// like a JSON error.
					long price = Long.parseLong(c.getString("geymat"));
					String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
					// Grouping follows the default locale: with an English locale, 1500000 becomes
					// 1,500,000 before digit conversion.
					String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", price));
					String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
					String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
					String senText = c.getString("sen");
					String sen;
					// Compares the raw value, so "0" gets the fixed label and any other age
					// becomes Persian digits plus the unit word.
					if (senText.equals("0")) {
						sen = "نوساز";
					} else {
						sen = PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " " + "سال";
					}
					// parking is stored exactly as received, with no digit conversion.
					String parking = c.getString("parking");

					// creating new HashMap
					HashMap map = new HashMap();

					// eid keeps the id in Latin digits, while id holds the Persian-digit copy for
					// display.
					map.put("eid", id);
					map.put("id", persianId);
					map.put("adres1", address);
					map.put("tarikh", tarikh);
					map.put("geymat", geymat);
					map.put("zirbana", zirbana);
					map.put("khab", khab);
					map.put("sen", sen);
					map.put("parking", parking);

					// adding HashList to ArrayList
					exchange.resultList.add(map);
				}
			}
		} catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
			// Rows added before the failing one stay in resultList, and the task still finishes
			// normally.
			e.printStackTrace();
		}

		// finishLoading does not read this result; the list is bound from resultList.
		return value;
	}

	/**
	 * onPostExecute already runs on the UI thread, so runOnUiThread runs the setter immediately.
	 */
	protected void finishLoading(String result) {

		// dismiss the dialog after getting all products
		exchange.progressDialog.dismiss();
		// updating UI from Background Thread
		exchange.runOnUiThread(new ProductListSetter(this));
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs the runtime array to be a String[], as when execute is given String
		// arguments. A plain Object[] would throw ClassCastException here.
		return loadProducts((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishLoading((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A new dialog is made on each run. It is not cancelable, so it blocks input until
		// finishLoading dismisses it.
		exchange.progressDialog = new ProgressDialog(exchange);
		exchange.progressDialog.setMessage("در حال "
				+ "بارگزاری" + " .....");
		exchange.progressDialog.setIndeterminate(false);
		exchange.progressDialog.setCancelable(false);
		exchange.progressDialog.show();
	}
}
