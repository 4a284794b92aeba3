/*
 * Loads the next page of rental listings from the array that the first load kept in
 * activity.jsonResults, without a new server request. onPreExecute shows a non-cancelable progress
 * dialog. The background step turns up to eight more JSON entries into row maps on a fresh copy of
 * listItems and advances maxItems. onPostExecute dismisses the dialog and rebuilds the list
 * adapter through RentMoreProductsAdapterRunnable, using the same row keys as the first load.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class RentMoreProductsTask extends AsyncTask<String, String, String> {
    final AllProductsRent activity;

    RentMoreProductsTask(AllProductsRent activity) {
        this.activity = activity;
    }

    protected String loadMoreProducts(String... args) {
        // Fills a copy: the shown adapter's list must only change on the UI thread.
        activity.listItems = new ArrayList(activity.listItems);
        try {
            // A full page of eight is taken when it fits; otherwise the else branch takes the
            // tail. For example, with 13 entries and maxItems 8, 16 exceeds 13, so indices 8 to 12
            // are read.
            if (activity.maxItems + 8 <= activity.jsonResults.length()) {
                for (int i = activity.maxItems; i < activity.maxItems + 8; i++) {
                    JSONObject c = activity.jsonResults.getJSONObject(i);
                    // Reads the id's characters as ISO-8859-1 bytes and decodes those bytes as
                    // UTF-8, so ASCII text such as plain digits comes out unchanged. The raw
                    // result stays in eid, and a formatted copy goes in id.
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    // A non-numeric price throws NumberFormatException, which the catch below
                    // takes.
                    long geymat = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    // The %,d pattern inserts the default locale's grouping separators before
                    // toPersianDigits runs, so 2500000 becomes 2,500,000 in an English locale.
                    String geymat1 = PersianDigitFormatter.toPersianDigits(String.format("%,d", geymat));
                    String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", Long.parseLong(c.getString("ejare"))));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    // Only the exact string 0 gets the fixed label. Any other value, including 00,
                    // is formatted and given the fixed suffix.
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
                activity.maxItems += 8;
            } else {
                for (int i = activity.maxItems; i < activity.jsonResults.length(); i++) {
                    JSONObject c = activity.jsonResults.getJSONObject(i);
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    long geymat = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String geymat1 = PersianDigitFormatter.toPersianDigits(String.format("%,d", geymat));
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
                // maxItems grows by eight even when the tail held fewer rows. It therefore ends at
                // or past the array length, and the scroll listener stops starting loads.
                activity.maxItems += 8;
            }
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            e.printStackTrace();
            // A failing entry ends the batch. Rows added before it stay in the copy, and maxItems
            // still advances by eight, so the next load starts at the following batch instead of
            // retrying this one.
            activity.maxItems += 8;
        }
        return null;
    }

    protected void onMoreProductsLoaded(String result) {
        // Dismisses the dialog that this task's onPreExecute stored; setCancelable(false) there
        // keeps it on screen until this point.
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new RentMoreProductsAdapterRunnable(this));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("دریافت اطلاعات بیشتر.....");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(String... args) {
        return loadMoreProducts(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onMoreProductsLoaded(result);
    }
}
