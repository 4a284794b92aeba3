/*
 * Loads the commercial rent listings from rentProductsUrl on a background thread and turns the
 * first eight into display rows in activity.productList, keeping the full array in
 * activity.productData for later pages. onPreExecute puts up a non-cancelable progress dialog on
 * the activity, doInBackground runs loadProducts, and onPostExecute calls showProducts, which
 * closes that dialog and runs ProductsListUpdater. Each row holds the raw id under eid plus
 * Persian-digit text for the id, date, price, rent, area and bedrooms, and an age label built from
 * sen. The activity's progressDialog, productData and productList are shared with the classes that
 * page and bind the list.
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
 * Background Async Task to Load all product by making HTTP Request
 */
class TejariRentProductsLoadTask extends AsyncTask
{
	final AllProductsTejariRent activity;

	TejariRentProductsLoadTask(AllProductsTejariRent activity)
	{
		this.activity = activity;
	}

	/**
	 * Fetches all products once but turns only the first 8 into rows. Later pages are built from
	 * productData by MoreProductsLoadTask.
	 */
	protected String loadProducts(String... args)
	{
		// Building Parameters
		ArrayList params = new ArrayList();


		// getting JSON string from URL
		JSONObject json = activity.serverHelper.request(AllProductsTejariRent.rentProductsUrl, "GET", params);

		// Check your log cat for JSON response
		Log.d("All Products: ", json.toString());

		// Fewer than eight products make getJSONObject(i) throw JSONException once i reaches the
		// array length. For example, five products give five rows and then the catch. A missing
		// key or a non-numeric geymat or ejare ends the loop at that product in the same way.
		try
		{
			// Checking for SUCCESS TAG
			int success = json.getInt("success");

			// Only success == 1 changes productData and productList; any other value leaves both
			// as they were.
			if (success == 1)
			{
				// products found
				// Getting Array of Products
				activity.productData = json.getJSONArray("products");

				// looping through the first 8 products
				for (int i = 0; i < 8; i++)
				{
					// MoreProductsLoadTask continues from activity.pageSize, so that value must
					// start at 8 or rows are skipped or repeated.
					JSONObject c = activity.productData.getJSONObject(i);

					// Unique ID for each product for editing
					String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");

					// Convert the digits of the id
					String id = PersianDigitFormatter.toPersianDigits(eid);

					// Get the address
					String address = c.getString("adres1");

					// Get the price as long
					long geymat = Long.parseLong(c.getString("geymat"));

					// Convert the digits of the date
					String adate = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));

					// Convert digits to 3 digit comma separated
					String sgeymat = String.format("%,d", geymat);

					// Convert the digits of the price
					String price = PersianDigitFormatter.toPersianDigits(sgeymat);

					// Get the ejar as long
					long ejar = Long.parseLong(c.getString("ejare"));

					// Convert digits to 3 digit comma separated
					String sejar = String.format("%,d", ejar);

					// Convert the digits of the ejar
					String ejare = PersianDigitFormatter.toPersianDigits(sejar);

					// Convert the digits of the area
					String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));

					// Convert the digits of the bed rooms
					String khabs = PersianDigitFormatter.toPersianDigits(c.getString("khab"));

					// Get the age
					String age;
					// sen is compared as the raw string, so only exactly "0" gets the fixed label;
					// "00" or " 0" go to the other branch and get the suffix.
					String sen = c.getString("sen");
					// An age of "0" is shown as a fixed label; any other value gets its digits
					// converted and a suffix appended.
					if (sen.equals("0"))
					{
						age = "نوساز";
					}
					else
					{
						// Convert the digits of the age
						String asen = PersianDigitFormatter.toPersianDigits(c.getString("sen"));

						// Get the age
						age = asen + " سال";
					}

					// Get the parking Data
					String parking = c.getString("parking");

					// Add data to <HashMap> object
					HashMap map = new HashMap();

					// Set all values in <HashMap> object
					map.put("eid", eid);
					// eid keeps the raw id for the edit screen. The other values are display text,
					// e.g. geymat 2500000 becomes "2,500,000" under default-locale grouping before
					// its digits are converted.
					map.put("id", id);
					// These keys are the only link to the row views through the adapter's
					// from-array, so each must be spelled the same way there.
					map.put("adres1", address);
					map.put("tarikh", adate);
					map.put("geymat", price);
					map.put("zirbana", zirbana);
					map.put("khab", khabs);
					map.put("sen", age);
					// parking is stored as received, with no digit conversion, unlike khab and
					// zirbana.
					map.put("parking", parking);
					map.put("ejare", ejare);

					// Add the product data from HashMap to <ArrayList> object
					activity.productList.add(map);
				}
			}
		}
		catch (JSONException | UnsupportedEncodingException | NumberFormatException e)
		{
			// A JSON or number error stops the loop, but rows already added stay in productList.
			e.printStackTrace();
		}

		// This always returns null; rows reach the UI through activity.productList.
		return null;
	}

	/**
	 * Runs on the UI thread, where runOnUiThread executes ProductsListUpdater at once.
	 */
	protected void showProducts(String result)
	{
		// dismiss the dialog after getting all products
		activity.progressDialog.dismiss();

		// updating UI on the UI thread
		activity.runOnUiThread(new ProductsListUpdater(this));
	}

	/**
	 * Before starting background thread, show some message
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		// Stored on the activity so showProducts can dismiss it; not cancelable, so the user waits
		// for the task.
		activity.progressDialog = new ProgressDialog(activity);
		// The same dialog instance is later dismissed in showProducts, so the field must not be
		// replaced while the task runs.
		activity.progressDialog.setMessage("در حال بارگزاری .....");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	/**
	 * getting All products from url
	 */
	@Override
	protected Object doInBackground(Object[] args)
	{
		// Same cast rule: execute must receive a String[].
		return loadProducts((String[]) args);
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 */
	@Override
	protected void onPostExecute(Object result)
	{
		// loadProducts always returns null, so this cast always succeeds.
		showProducts((String) result);
	}
}
