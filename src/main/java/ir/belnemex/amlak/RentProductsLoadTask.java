/*
 * Performs the first load of rental listings. It requests the products URL, keeps the whole
 * returned array in activity.jsonResults for later paging, and converts the first eight entries
 * into display maps appended to activity.listItems. A non-cancelable progress dialog covers the
 * request. After the background step, RentProductsAdapterRunnable builds the list adapter and
 * attaches the infinite scroll listener, which pages on from that array.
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

class RentProductsLoadTask extends AsyncTask<String, String, String> {
    final AllProductsRent activity;

    RentProductsLoadTask(AllProductsRent activity) {
        this.activity = activity;
    }

    protected String loadProducts(String... args) {
        ArrayList params = new ArrayList<>();
        JSONObject json = activity.serverHelper.request(AllProductsRent.rentUrl, "GET", params);
        Log.d("All Products: ", json.toString());
        try {
            // Only a success value of exactly 1 fills the list. Any other value leaves listItems
            // as it was, and onProductsLoaded still binds it.
            if (json.getInt("success") == 1) {
                activity.jsonResults = json.getJSONArray("products");
                // Always reads indices 0 to 7. With fewer than eight products, getJSONObject
                // throws JSONException at the first missing index, and the rows added before it
                // remain.
                for (int i = 0; i < 8; i++) {
                    JSONObject c = activity.jsonResults.getJSONObject(i);
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    // Long.parseLong throws NumberFormatException on a non-numeric price, which
                    // the catch below takes like a JSON error.
                    long geymat = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String geymat1 = PersianDigitFormatter.toPersianDigits(String.format("%,d", geymat));
                    // Both prices are grouped with %,d in the default locale before
                    // toPersianDigits runs, so 1200000 becomes 1,200,000 in an English locale.
                    String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", Long.parseLong(c.getString("ejare"))));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    String sen_firsysale1 = c.getString("sen").equals("0") ? "نوساز" : PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    String parking = c.getString("parking");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("eid", eid);
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat1);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen_firsysale1);
                    map.put("parking", parking);
                    map.put("ejare", ejare);
                    activity.listItems.add(map);
                }
            }
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            // Any of the three failures is logged and ends the loop; the task still returns, and
            // onPostExecute binds whatever rows exist.
            e.printStackTrace();
        }
        return null;
    }

    protected void onProductsLoaded(String result) {
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new RentProductsAdapterRunnable(this));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال بارگزاری .....");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(String... args) {
        return loadProducts(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onProductsLoaded(result);
    }
}
