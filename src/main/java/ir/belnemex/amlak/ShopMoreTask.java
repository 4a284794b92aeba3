/*
 * Adds the next page of shop rows from the product array ShopSearchTask already fetched, without
 * another server request. onPreExecute shows a progress dialog the user cannot cancel. The
 * background step fills a copy of items with up to eight rows starting at pageSize and advances
 * pageSize. finishLoading then dismisses the dialog and runs ShopMoreResultRunnable to rebind the
 * list. State passes through the activity's products, items, pageSize and progressDialog fields,
 * and products must be set before the task runs.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ShopMoreTask extends AsyncTask<String, String, String> {

    final SearchProductsShop activity;

    ShopMoreTask(SearchProductsShop activity) {
        this.activity = activity;
    }

    /**
     * Returns null; the work is left in the activity's items and pageSize.
     */
    protected String fetchMoreProducts(String... args) {
        // A copy to fill: the shown adapter's list must only change on the UI thread.
        activity.items = new ArrayList(activity.items);
        try {
            // With 16 products and pageSize 8, rows 8 to 15 are added here; with 12 products, 16
            // exceeds 12, so the tail branch adds rows 8 to 11.
            if (activity.pageSize + 8 <= activity.products.length()) {
                for (int i = activity.pageSize; i < activity.pageSize + 8; i++) {
                    JSONObject c = activity.products.getJSONObject(i);
                    String data = c.getString("id");
                    // Each char of id is taken as one Latin-1 byte and the bytes are decoded as
                    // UTF-8; eid keeps this value, id its PersianDigitFormatter form.
                    String appId = new String(data.getBytes("ISO-8859-1"), "UTF-8");
                    String mId = PersianDigitFormatter.toPersianDigits(appId);
                    String adres1 = c.getString("adres1");
                    String gant = c.getString("geymat");
                    // A price that is not a whole number throws NumberFormatException and ends the
                    // page in the catch; otherwise %,d groups it by the default locale before
                    // digit formatting.
                    long appGant = Long.parseLong(gant);
                    String tarikh_pub = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String appGantString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appGant));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    // javaz, vaziyatf and teraffic are stored exactly as the server sent them,
                    // with no digit formatting.
                    String javaz = c.getString("javaz");
                    String vaziyatf = c.getString("vaziyatf");
                    String teraffic = c.getString("teraffic");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("eid", appId);
                    map.put("id", mId);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh_pub);
                    map.put("geymat", appGantString);
                    map.put("zirbana", zirbana);
                    map.put("javaz", javaz);
                    map.put("vaziyatf", vaziyatf);
                    map.put("teraffic", teraffic);
                    // Keys must match the from array in ShopMoreResultRunnable; a missing key
                    // leaves its view with empty text.
                    activity.items.add(map);
                }
                activity.pageSize += 8;
            } else {
                // Tail of fewer than eight rows; nothing is added when pageSize has already
                // reached length.
                for (int i = activity.pageSize; i < activity.products.length(); i++) {
                    JSONObject c = activity.products.getJSONObject(i);
                    String data = c.getString("id");
                    String appId = new String(data.getBytes("ISO-8859-1"), "UTF-8");
                    String mId = PersianDigitFormatter.toPersianDigits(appId);
                    String adres1 = c.getString("adres1");
                    String gant = c.getString("geymat");
                    long appGant = Long.parseLong(gant);
                    String tarikh_pub = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String appGantString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appGant));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String javaz = c.getString("javaz");
                    String vaziyatf = c.getString("vaziyatf");
                    String teraffic = c.getString("teraffic");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("eid", appId);
                    map.put("id", mId);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh_pub);
                    map.put("geymat", appGantString);
                    map.put("zirbana", zirbana);
                    map.put("javaz", javaz);
                    map.put("vaziyatf", vaziyatf);
                    map.put("teraffic", teraffic);
                    activity.items.add(map);
                }
                // Still grows by 8, leaving pageSize above products.length() so
                // ShopSearchScrollListener stops loading.
                activity.pageSize += 8;
            }
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            // A malformed row ends the page part way. Rows already added stay and pageSize is
            // advanced, so they are not added again.
            e.printStackTrace();
            activity.pageSize += 8;
        }
        return null;
    }

    protected void finishLoading(String result) {
        // The result is always null; the runnable reads the rows from the activity.
        activity.progressDialog.dismiss();
        // Already on the UI thread here, so runOnUiThread runs ShopMoreResultRunnable straight
        // away.
        activity.runOnUiThread(new ShopMoreResultRunnable(this));
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchMoreProducts(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishLoading(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A fresh dialog per run, stored on the activity so finishLoading can dismiss it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال دریافت اطلاعات بیشتر ...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

}
