/*
 * Runs the first rent search: the activity's filter fields are sent to the server as GET
 * parameters, the returned product array is stored on the activity, and its first eight entries
 * become row maps in items. onPreExecute shows a progress dialog the user cannot cancel,
 * doInBackground does the request and conversion, and onPostExecute dismisses the dialog and runs
 * RentListSetup to bind the list and install paging. RentMoreTask later pages through the stored
 * products array.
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

class RentSearchTask extends AsyncTask<String, String, String> {
    final SearchProductsRent activity;

    RentSearchTask(SearchProductsRent activity) {
        this.activity = activity;
    }

    protected String fetchProducts(String... args) {
        // Each short server key is filled from one filter field on the activity.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ad1", activity.address));
        params.add(new BasicNameValuePair("kh", activity.rooms));
        params.add(new BasicNameValuePair("ge1", activity.minPrice));
        params.add(new BasicNameValuePair("ge2", activity.maxPrice));
        params.add(new BasicNameValuePair("ej1", activity.minRent));
        params.add(new BasicNameValuePair("ej2", activity.maxRent));
        params.add(new BasicNameValuePair("zi1", activity.minArea));
        params.add(new BasicNameValuePair("zi2", activity.maxArea));
        params.add(new BasicNameValuePair("se1", activity.minAge));
        params.add(new BasicNameValuePair("se2", activity.maxAge));
        params.add(new BasicNameValuePair("an", activity.anbari));
        params.add(new BasicNameValuePair("pa", activity.parking));

        // Runs on the worker thread via doInBackground; the whole response is then written to the
        // debug log.
        JSONObject json = activity.serverHelper.request(SearchProductsRent.url, "GET", params);
        Log.d("All Products: ", json.toString());
        try {
            // A missing success key throws JSONException into the catch; any value other than 1
            // leaves products and items as they were.
            if (json.getInt("success") == 1) {
                activity.products = json.getJSONArray("products");
                // Always indexes 0 to 7: with five products, getJSONObject(5) throws
                // JSONException, the catch ends the loop and rows 0 to 4 stay.
                for (int i = 0; i < 8; i++) {
                    JSONObject c = activity.products.getJSONObject(i);
                    String data = c.getString("id");
                    // Each char of id is read as one Latin-1 byte and the bytes are decoded as
                    // UTF-8; eid keeps this raw form, id the PersianDigitFormatter form.
                    String appId = new String(data.getBytes("ISO-8859-1"), "UTF-8");
                    String mId = PersianDigitFormatter.toPersianDigits(appId);
                    String adres1 = c.getString("adres1");
                    String gant = c.getString("geymat");
                    // A geymat or ejare that is not a whole number throws NumberFormatException
                    // and stops the loop with earlier rows kept; valid amounts are grouped with
                    // %,d in the default locale.
                    long appGant = Long.parseLong(gant);
                    String tarikh_pub = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String appGantString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appGant));
                    String ejare = c.getString("ejare");
                    long appEjare = Long.parseLong(ejare);
                    String appEjareString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appEjare));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    // Only the exact string "0" gets the fixed label; other values are formatted
                    // and given the suffix.
                    String sen = c.getString("sen").equals("0") ? "نوساز" : PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    String park = c.getString("parking");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("eid", appId);
                    map.put("id", mId);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh_pub);
                    map.put("geymat", appGantString);
                    map.put("ejare", appEjareString);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", park);
                    // Rows go straight into activity.items, after any it already holds.
                    activity.items.add(map);
                }
            }
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void finishLoading(String result) {
        // Called on the UI thread; result is always null, so RentListSetup reads items from the
        // activity.
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new RentListSetup(this));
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
        // Kept on the activity so finishLoading can dismiss it once the search returns.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال جستجو ...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

}
