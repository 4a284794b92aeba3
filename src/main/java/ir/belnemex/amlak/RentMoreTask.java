/*
 * Pages more rent rows out of the product array the first search already fetched, with no new
 * server request. onPreExecute shows a progress dialog the user cannot cancel. doInBackground
 * copies items, converts up to eight JSON objects starting at index pageSize into row maps and
 * advances pageSize. onPostExecute dismisses the dialog and runs RentMoreResultRunnable, which
 * rebinds the list. All state passes through the activity's products, items, pageSize and
 * progressDialog fields, so products must be set before this task runs.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class RentMoreTask extends AsyncTask<String, String, String> {

    final SearchProductsRent activity;

    RentMoreTask(SearchProductsRent activity) {
        this.activity = activity;
    }

    /**
     * Returns null; its results are the new items list and the advanced pageSize, which
     * RentMoreResultRunnable reads from the activity.
     */
    protected String fetchMoreProducts(String... args) {
        // Fills a copy: the shown adapter's list must only change on the UI thread.
        activity.items = new ArrayList(activity.items);
        try {
            // With 30 products and pageSize 16, 24 is at most 30, so rows 16 to 23 are added and
            // pageSize becomes 24; with 20 products the tail branch adds rows 16 to 19.
            if (activity.pageSize + 8 <= activity.products.length()) {
                for (int i = activity.pageSize; i < activity.pageSize + 8; i++) {
                    JSONObject c = activity.products.getJSONObject(i);
                    String data = c.getString("id");
                    // Each char of id is read as one Latin-1 byte and the bytes are decoded as
                    // UTF-8; eid keeps this raw value and id gets its PersianDigitFormatter form.
                    String appId = new String(data.getBytes("ISO-8859-1"), "UTF-8");
                    String mId = PersianDigitFormatter.toPersianDigits(appId);
                    String adres1 = c.getString("adres1");
                    String gant = c.getString("geymat");
                    // A price that is not a whole number throws NumberFormatException and ends the
                    // page in the catch; a valid one is grouped by the default locale, e.g.
                    // 1500000 becomes 1,500,000 in an English locale.
                    long appGant = Long.parseLong(gant);
                    String tarikh_pub = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String appGantString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appGant));
                    String ejare = c.getString("ejare");
                    // The rent amount goes through the same parse, grouping and digit formatting
                    // as the price.
                    long appEjare = Long.parseLong(ejare);
                    String appEjareString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appEjare));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    // Only a sen of exactly "0" gets the fixed label; any other value, "00"
                    // included, is formatted and followed by a suffix.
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
                    // Each key must match the from array in RentMoreResultRunnable, or that column
                    // shows empty text.
                    activity.items.add(map);
                }
                activity.pageSize += 8;
            } else {
                // Fewer than eight rows remain; if pageSize has already reached length the loop
                // adds nothing.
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
                    String ejare = c.getString("ejare");
                    long appEjare = Long.parseLong(ejare);
                    String appEjareString = PersianDigitFormatter.toPersianDigits(String.format("%,d", appEjare));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    String sen = c.getString("sen").equals("0") ? "نوساز" : PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    String park = c.getString("parking");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("eid", appId);
                    map.put("id", mId);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh_pub);
                    map.put("geymat", appGantString);
                    map.put("ejare",appEjareString);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", park);
                    activity.items.add(map);
                }
                // Growing by 8 here too leaves pageSize greater than products.length(), the
                // condition that stops RentSearchScrollListener.
                activity.pageSize += 8;
            }
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            // A JSON or number error stops the page part way. Rows added before it stay, and
            // pageSize still advances by 8.
            e.printStackTrace();
            activity.pageSize += 8;
        }
        return null;
    }

    protected void finishLoading(String result) {
        // result is always null; the runnable reads the new rows from the activity.
        activity.progressDialog.dismiss();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable at once.
        activity.runOnUiThread(new RentMoreResultRunnable(this));
    }

    @Override
    protected String doInBackground(String... params) {
        // Runs on a worker thread between onPreExecute and onPostExecute.
        return fetchMoreProducts(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishLoading(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog each run, kept on the activity so finishLoading can dismiss it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال دریافت اطلاعات بیشتر ...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

}
