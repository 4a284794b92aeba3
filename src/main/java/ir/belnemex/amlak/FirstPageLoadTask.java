/*
 * Loads the first page of search results in the background and hands it to the list. onPreExecute
 * shows a blocking progress dialog in the activity's shared progressDialog field. doInBackground
 * sends the activity's ten search fields as a GET request, keeps the whole products array on the
 * activity and turns up to eight entries into display maps in activity.items. onPostExecute
 * dismisses the dialog and runs ShowFirstPageRunnable to bind the list and install paging;
 * NextPageLoadTask later reads further pages from the same products array.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FirstPageLoadTask extends AsyncTask {
    final SearchProductsActivity activity;

    FirstPageLoadTask(SearchProductsActivity activity) {
        this.activity = activity;
    }

    protected String loadProducts(String... args) {
        // Building Parameters
        List params = new ArrayList();
        // Each pair becomes one query parameter, for example ad1=<address>&kh=<rooms>, which
        // JsonHttpClient appends after a '?' to url.
        params.add(new BasicNameValuePair("ad1", activity.address));
        params.add(new BasicNameValuePair("kh", activity.rooms));
        params.add(new BasicNameValuePair("ge1", activity.minPrice));
        params.add(new BasicNameValuePair("ge2", activity.maxPrice));
        params.add(new BasicNameValuePair("zi1", activity.minArea));
        params.add(new BasicNameValuePair("zi2", activity.maxArea));
        params.add(new BasicNameValuePair("se1", activity.minAge));
        params.add(new BasicNameValuePair("se2", activity.maxAge));
        params.add(new BasicNameValuePair("an", activity.anbari));
        params.add(new BasicNameValuePair("pa", activity.parking));

        // getting JSON string from URL
        JSONObject json = activity.serverHelper.request(SearchProductsActivity.url, "GET", params);

        // Check your log cat for JSON response
        Log.d("All Products: ", json.toString());

        try {
            int success = json.getInt("success");

            // An empty object from a failed request has no success key, so getInt throws and the
            // catch leaves items unchanged.
            if (success == 1) {
                // products found
                // Getting Array of Products
                activity.products = json.getJSONArray("products");
                int pageSize = 8;
                // Reads exactly eight entries; with fewer products getJSONObject throws at the
                // first missing index, and the catch keeps the rows added before it.
                for (int i = 0; i < pageSize; i++) {
                    JSONObject c = activity.products.getJSONObject(i);

                    // JsonHttpClient decodes the body as ISO-8859-1, so encoding with that charset
                    // restores the raw bytes, and decoding them as UTF-8 recovers the text.
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    long number = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    // For example, a geymat of 1500000 formats as 1,500,000 under a comma-grouping
                    // default locale, and then its digits become Persian.
                    String price = PersianDigitFormatter.toPersianDigits(String.format("%,d", number));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    String sen;
                    // A server age of 0 gets a fixed label; any other value becomes Persian digits
                    // plus a years suffix.
                    if (c.getString("sen").equals("0")) {
                        sen = "نوساز";
                    }
                    else {
                        sen = PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    }
                    String parking = c.getString("parking");

                    // creating new HashMap
                    HashMap map = new HashMap();

                    // adding each child node to HashMap key => value
                    map.put("eid", eid);
                    // eid keeps the unconverted id for SearchItemClickListener to send on, while
                    // id is the Persian-digit copy shown in the row.
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", price);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);

                    // adding HashList to ArrayList
                    activity.items.add(map);
                }

            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showResults(String result) {
        activity.progressDialog.dismiss();

        // onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable at once.
        activity.runOnUiThread(new ShowFirstPageRunnable(this));
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadProducts((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((String) result);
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
