/*
 * Loads the next page of up to eight listings from the already downloaded shopsArray, with no new
 * network request. onPreExecute shows a non-cancelable progress dialog on the shop. doInBackground
 * turns each JSON object from index pageSize onward into a row map of display strings and advances
 * pageSize by eight. onPostExecute dismisses the dialog and posts ShopMoreListUpdater to rebuild
 * the adapter. pageSize is the shared cursor that ShopScrollListener reads to decide whether
 * another page exists.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ShopMoreProductsLoadTask extends AsyncTask<String, String, String> {
	
	final AllProductsShop shop;

	ShopMoreProductsLoadTask(AllProductsShop shop) {
		this.shop = shop;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		shop.progressDialog = new ProgressDialog(shop);
		shop.progressDialog.setMessage("دریافت اطلاعات بیشتر.....");
		shop.progressDialog.setIndeterminate(false);
		shop.progressDialog.setCancelable(false);
		shop.progressDialog.show();
	}

	protected String doInBackground(String... args) {
		// A copy to fill: the shown adapter's list must only change on the UI thread.
		shop.items = new ArrayList(shop.items);
		try {
			// A full page is read when eight more entries exist: with pageSize 8 and 20 entries it
			// reads 8..15. At pageSize 16 the else branch reads the four left, 16..19.
			if (shop.pageSize + 8 <= shop.shopsArray.length()) {
				for (int i = shop.pageSize; i < shop.pageSize + 8; i++) {
					JSONObject c = shop.shopsArray.getJSONObject(i);
					// Reinterprets the id's chars as Latin-1 bytes and decodes them as UTF-8; the
					// result goes to "eid" and a Persian-digit copy goes to "id".
					String id = new String(c.getString("id").getBytes(
							"ISO-8859-1"), "UTF-8");
					String tid = PersianDigitFormatter.toPersianDigits(id);
					String name = c.getString("adres1");
					// A non-integer price throws NumberFormatException, which ends the page at
					// that row; rows already added stay in items.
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
					shop.items.add(map);
				}
				shop.pageSize = shop.pageSize + 8;
			} else {
				for (int i = shop.pageSize; i < shop.shopsArray.length(); i++) {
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
					shop.items.add(map);
				}
				// pageSize can now pass the array length, e.g. 16 becomes 24 with 20 entries, so
				// the scroll listener stops loading.
				shop.pageSize = shop.pageSize + 8;
			}

		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			// pageSize is advanced even on failure, so the next load starts after this page and
			// skips any entries left unread in it.
			shop.pageSize = shop.pageSize + 8;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			shop.pageSize = shop.pageSize + 8;
		}
		return null;
	}

	protected void onPostExecute(String result) {
		shop.progressDialog.dismiss();
		// onPostExecute already runs on the UI thread, so runOnUiThread runs the updater at once
		// rather than queueing it.
		shop.runOnUiThread(new ShopMoreListUpdater(this));
	}
}
