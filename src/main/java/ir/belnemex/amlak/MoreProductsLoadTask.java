package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background Async Task to get more products Request
 */
class MoreProductsLoadTask extends AsyncTask
{
	final AllProductsTejariRent activity;

	MoreProductsLoadTask(AllProductsTejariRent activity)
	{
		this.activity = activity;
	}

	/**
	 * Appends the next page from productData already held in memory; no network request is made
	 * here.
	 */
	protected String loadMoreProducts(String... args)
	{
		// A full page of 8 is added when pageSize + 8 fits, otherwise only the remainder. Example:
		// 20 products and pageSize 16 gives 24 > 20, so rows 16 to 19 are added and pageSize
		// becomes 24.
		// Fills a copy: the shown adapter's list must only change on the UI thread.
		activity.productList = new ArrayList(activity.productList);
		try
		{
			// if the number of data to load next is less or equal the total
			// number of data
			if ((activity.pageSize + 8) <= activity.productData.length())
			{
				// looping through the next 8 data
				for (int i = activity.pageSize; i < (activity.pageSize + 8); i++)
				{
					// Row conversion matches TejariRentProductsLoadTask. Keys must stay in step with the
					// from array in MoreProductsListUpdater.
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
					String sen = c.getString("sen");
					// Same age rule as the first page: "0" maps to the fixed label.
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
					// Same ten keys as the first page, so every row binds to the same views.
					map.put("id", id);
					map.put("adres1", address);
					map.put("tarikh", adate);
					map.put("geymat", price);
					map.put("zirbana", zirbana);
					map.put("khab", khabs);
					map.put("sen", age);
					map.put("parking", parking);
					map.put("ejare", ejare);

					// Add the product data from HashMap to <ArrayList> object
					activity.productList.add(map);

				}
				// Increment the page size
				activity.pageSize = activity.pageSize + 8;
			}
			// Otherwise only the rest (the last) of the data is left
			else
			{
				// looping through the rest(the last) of the data
				for (int i = activity.pageSize; i < (activity.productData.length()); i++)
				{
					// In the remainder branch pageSize still grows by 8, which pushes it past
					// productData.length() so InfiniteScrollListener stops starting loads.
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
					String sen = c.getString("sen");
					if (sen.equals("0"))
					{
						// Same fixed label for age "0" as in the other branch.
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
					map.put("id", id);
					map.put("adres1", address);
					map.put("tarikh", adate);
					map.put("geymat", price);
					map.put("zirbana", zirbana);
					map.put("khab", khabs);
					map.put("sen", age);
					map.put("parking", parking);
					// Example: 16 products and pageSize 16 adds no rows here and only moves
					// pageSize to 24.
					map.put("ejare", ejare);

					// Add the product data from HashMap to <ArrayList> object
					activity.productList.add(map);

				}
				// Increment the page size past the end of the data
				activity.pageSize = activity.pageSize + 8;
			}
		}
		catch (JSONException | UnsupportedEncodingException | NumberFormatException e)
		{
			// A JSON or number error ends the page early; pageSize still advances by 8 and rows
			// added before the error stay.
			e.printStackTrace();
			activity.pageSize = activity.pageSize + 8;
		}

		return null;
	}

	/**
	 * Runs on the UI thread; MoreProductsListUpdater rebuilds the adapter and restores the
	 * position.
	 */
	protected void showMoreProducts(String result)
	{
		// dismiss the dialog after getting more data
		activity.progressDialog.dismiss();

		// updating List view data on the UI thread
		activity.runOnUiThread(new MoreProductsListUpdater(this));
	}

	/**
	 * Before starting background thread, show some message
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		// Replaces the dialog reference on the activity; showMoreProducts dismisses this one.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("دریافت اطلاعات بیشتر.....");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	/**
	 * getting More products from the loaded data
	 */
	@Override
	protected Object doInBackground(Object[] args)
	{
		// execute must receive a String[] for this cast.
		return loadMoreProducts((String[]) args);
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 */
	@Override
	protected void onPostExecute(Object result)
	{
		showMoreProducts((String) result);
	}
}
