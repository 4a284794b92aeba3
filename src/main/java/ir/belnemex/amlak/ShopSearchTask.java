/*
 * Runs the first shop search: eight filter fields from the activity become GET parameters, the
 * server's product array is kept on the activity for ShopMoreTask to page through, and its first
 * eight entries become row maps in items. onPreExecute shows a progress dialog, doInBackground
 * does the request and conversion, and onPostExecute dismisses the dialog and runs ShopListSetup
 * to bind the list and add paging.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ShopSearchTask extends AsyncTask<String, String, String> {

    final SearchProductsShop activity;

    ShopSearchTask(SearchProductsShop activity) {
        this.activity = activity;
    }

    protected String fetchProducts(String... args) {
        // Each short server key is filled from one filter field on the activity.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ad1", activity.address));
        params.add(new BasicNameValuePair("ge1", activity.minPrice));
        params.add(new BasicNameValuePair("ge2", activity.maxPrice));
        params.add(new BasicNameValuePair("zi1", activity.minArea));
        params.add(new BasicNameValuePair("zi2", activity.maxArea));
        params.add(new BasicNameValuePair("va", activity.valueFilter));
        params.add(new BasicNameValuePair("te", activity.traffic));
        params.add(new BasicNameValuePair("ja", activity.javaz));

        JSONObject json = activity.serverHelper.request(SearchProductsShop.url, "GET", params);
        Log.d("All Products: ", json.toString());
        try {
            // A missing success key throws JSONException into the catch; only 1 stores products
            // and builds rows.
            int success = json.getInt("success");
            if (success == 1) {
                activity.products = json.getJSONArray("products");
                // Fixed count of eight: with three products, getJSONObject(3) throws, the catch
                // ends the loop and rows 0 to 2 remain in items.
                for (int i = 0; i < 8; i++) {
                    JSONObject c = activity.products.getJSONObject(i);
                    String data = c.getString("id");
                    // The chars of id are read as Latin-1 bytes and decoded as UTF-8; eid holds
                    // the result, id its PersianDigitFormatter form.
                    String appId = new String(data.getBytes("ISO-8859-1"), "UTF-8");
                    String mId = PersianDigitFormatter.toPersianDigits(appId);
                    String adres1 = c.getString("adres1");
                    String gant = c.getString("geymat");
                    // A price that is not a whole number throws NumberFormatException and stops
                    // the loop, keeping rows already added.
                    long appGant = Long.parseLong(gant);
                    String tarikh_pub = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String appGantString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appGant));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    // These three fields are stored as sent, without digit formatting.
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
                    // Appended after whatever activity.items already holds.
                    activity.items.add(map);
                }
            }
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void finishLoading(String result) {
        activity.progressDialog.dismiss();
        // result is always null; ShopListSetup reads the rows from the activity.
        activity.runOnUiThread(new ShopListSetup(this));
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchProducts(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishLoading(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال جستجو ...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
