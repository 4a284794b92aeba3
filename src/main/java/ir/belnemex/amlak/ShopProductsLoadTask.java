/*
 * Fetches the whole listing array with one GET to the shop URL and stores it in shop.shopsArray
 * for later paging. It then turns the first eight entries into row maps in shop.items. A
 * non-cancelable progress dialog is shown before the request. After the background work, the
 * dialog is dismissed and ShopListUpdater is posted to bind the rows.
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

class ShopProductsLoadTask extends AsyncTask<String, String, String> {
	
	final AllProductsShop shop;

	ShopProductsLoadTask(AllProductsShop shop) {
		this.shop = shop;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		shop.progressDialog = new ProgressDialog(shop);
		shop.progressDialog.setMessage("در حال بارگزاری .....");
		shop.progressDialog.setIndeterminate(false);
		shop.progressDialog.setCancelable(false);
		shop.progressDialog.show();
	}

	protected String doInBackground(String... args) {
		ArrayList params = new ArrayList();
		// Runs on the background thread and sends an empty parameter list.
		JSONObject json = shop.serverHelper.request(AllProductsShop.shopUrl, "GET", params);
		Log.d("All Products: ", json.toString());
		try {
			int success = json.getInt("success");
			// Any other success value adds no rows and leaves shopsArray as it was.
			if (success == 1) {
				shop.shopsArray = json.getJSONArray("products");
				// Reads exactly indices 0..7. With fewer than eight products, getJSONObject throws
				// JSONException and the rows read before it are kept. pageSize is not touched
				// here.
				for (int i = 0; i < 8; i++) {
					JSONObject c = shop.shopsArray.getJSONObject(i);
					String id = new String(c.getString("id").getBytes(
							"ISO-8859-1"), "UTF-8");
					String tid = PersianDigitFormatter.toPersianDigits(id);
					String name = c.getString("adres1");
					long t_geymat = Long.parseLong(c.getString("geymat"));
					String tarikh = PersianDigitFormatter.toPersianDigits(c
							.getString("tarikh"));
					String geymat = PersianDigitFormatter
							.toPersianDigits(String.format("%,d", t_geymat));
					String zir = PersianDigitFormatter.toPersianDigits(c
							.getString("zirbana"));
					String javaz = c.getString("javaz");
					String vaziyatf = c.getString("vaziyatf");
					String teraffic = c.getString("teraffic");
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("eid", id);
					map.put("id", tid);
					map.put("adres1", name);
					map.put("tarikh", tarikh);
					map.put("geymat", geymat);
					map.put("zirbana", zir);
					map.put("javaz", javaz);
					map.put("vaziyatf", vaziyatf);
					map.put("teraffic", teraffic);
					// Adds to shop.items directly, unlike the follow-up task, which copies the
					// list first.
					shop.items.add(map);
				}
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(String result) {
		shop.progressDialog.dismiss();
		// Already on the UI thread here, so the updater runs immediately.
		shop.runOnUiThread(new ShopListUpdater(this));
	}
}
