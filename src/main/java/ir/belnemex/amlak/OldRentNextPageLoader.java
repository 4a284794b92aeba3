/*
 * Appends the next page of up to 8 old-rent rows when the user reaches the end of the list. The
 * rows are built from the product array already held in activity.jsonResults, so no request is
 * made. activity.maxItems counts the rows built so far and is raised by 8 on each path through
 * fetchNextPage that returns. onPreExecute shows a blocking progress dialog, fetchNextPage builds
 * the rows in the background into a fresh copy of listItems, and showNextPage dismisses the dialog
 * and rebinds the list through OldRentNextPageAdapterSetup.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class OldRentNextPageLoader extends AsyncTask {
    final AllProductsOldRent activity;

    OldRentNextPageLoader(AllProductsOldRent activity) {
        this.activity = activity;
    }

    protected String fetchNextPage(String... args) {
        // A copy to fill: the shown adapter's list must only change on the UI thread.
        activity.listItems = new ArrayList(activity.listItems);
        try {
            JSONObject product;
            // A full page is taken only when 8 more rows exist; with 24 results and maxItems 16,
            // 24 ≤ 24, so rows 16 to 23 are built.
            if (activity.maxItems + 8 <= activity.jsonResults.length()) {
                for (int i = activity.maxItems; i < activity.maxItems + 8; i++) {
                    product = activity.jsonResults.getJSONObject(i);

                    // Re-reads the id's characters as ISO-8859-1 bytes and decodes those bytes as
                    // UTF-8, which turns UTF-8 text that was read as Latin-1 back into the
                    // intended characters; eid keeps this value and id gets the digit-converted
                    // copy.
                    String id = new String((product
                            .getString("id")).getBytes("ISO-8859-1"),
                            "UTF-8"), idText = PersianDigitFormatter.toPersianDigits(id),
                            adres1 = product.getString("adres1");

                    // A non-numeric price or rent throws NumberFormatException, which ends the page
                    // like a JSON error.
                    Long rawGeymat = Long.parseLong(product.getString("geymat"));
                    // %,d groups thousands with the default locale's separator before digit
                    // conversion, so 2500000 becomes 2,500,000 in an English locale.
                    String tarikh = PersianDigitFormatter.toPersianDigits(product.getString("tarikh")),
                            geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", rawGeymat));

                    Long rawEjare = Long.parseLong(product.getString("ejare"));
                    String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", rawEjare)),
                            zirbana = PersianDigitFormatter.toPersianDigits(product.getString("zirbana")),
                            khab = PersianDigitFormatter.toPersianDigits(product.getString("khab"));

                    String sen;
                    // A sen value of "0" gets a fixed label instead of a number; any other value
                    // is digit-converted and given the year suffix.
                    if (product.getString("sen").equals("0"))
                        sen = "نوساز";
                    else
                        sen = PersianDigitFormatter.toPersianDigits(product.getString("sen")) + " سال";

                    String parking = product.getString("parking");

                    HashMap<String, String> map = new HashMap<>();

                    map.put("eid", id);
                    map.put("id", idText);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);
                    map.put("ejare", ejare);

                    activity.listItems.add(map);
                }
                // Advanced after the whole page is added. After an error mid-page the catch advances
                // it, so the rows already added are not added again.
                activity.maxItems = activity.maxItems + 8;
            } else {
                // The tail branch takes whatever rows are left: with 20 results and maxItems 16,
                // it builds rows 16 to 19.
                for (int i = activity.maxItems; i < activity.jsonResults.length(); i++) {
                    product = activity.jsonResults.getJSONObject(i);

                    String id = new String((product.getString("id")).getBytes("ISO-8859-1"), "UTF-8");
                    String idText = PersianDigitFormatter.toPersianDigits(id);
                    String adres1 = product.getString("adres1");
                    Long rawGeymat = Long.parseLong(product.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(product.getString("tarikh"));
                    String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", rawGeymat));
                    Long rawEjare = Long.parseLong(product.getString("ejare"));
                    String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", rawEjare));

                    String zirbana = PersianDigitFormatter.toPersianDigits(product.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(product.getString("khab"));
                    String sen;
                    if (product.getString("sen").equals("0"))
                        sen = "نوساز";
                    else
                        sen = PersianDigitFormatter.toPersianDigits(product.getString("sen")) + " سال";
                    String parking = product.getString("parking");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("eid", id);
                    map.put("id", idText);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);
                    map.put("ejare", ejare);

                    activity.listItems.add(map);
                }
                // maxItems still grows by a full 8 here, so in that example it becomes 24; since
                // 24 is not below 20, the scroll listener starts no further load.
                activity.maxItems = activity.maxItems + 8;
            }
            return null;
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException ex) {
            ex.printStackTrace();
            activity.maxItems = activity.maxItems + 8;
        }
        return null;
    }

    protected void showNextPage(String message) {
        activity.progressDialog.dismiss();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the setup at once
        // rather than queueing it.
        activity.runOnUiThread(new OldRentNextPageAdapterSetup(this));
    }

    @Override
    protected Object doInBackground(Object... args) {
        return fetchNextPage((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        showNextPage((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on the activity so showNextPage can dismiss it; because it cannot
        // be cancelled, it blocks interaction until then.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("دریافت اطلاعات بیشتر.....");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
