/*
 * Loads the old-rent listing from the server and builds the first page of rows. fetchProducts runs
 * in the background and requests the full product array. It keeps that array in
 * activity.jsonResults for OldRentNextPageLoader to page through later, and appends maps for
 * indexes 0 to 7 to activity.listItems. onPreExecute shows a blocking progress dialog first, and
 * showProducts dismisses it before binding the list and its scroll listener through
 * OldRentListAdapterSetup. maxItems is not changed here.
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

class OldRentProductsLoader extends AsyncTask {
    final AllProductsOldRent activity;

    OldRentProductsLoader(AllProductsOldRent activity) {
        this.activity = activity;
    }

    protected String fetchProducts(String... args) {
        ArrayList params = new ArrayList<>();
        JSONObject json = activity.serverHelper.request(AllProductsOldRent.oldRentUrl, "GET", params);
        Log.d("All Products: ", json.toString());

        try {
            // A success value other than 1 leaves jsonResults and listItems untouched, yet the
            // list is still bound afterwards with whatever listItems already holds.
            if (json.getInt("success") == 1) {
                activity.jsonResults = json.getJSONArray("products");
                // The first page is a fixed 8 rows; with only 5 products, getJSONObject(5) throws
                // JSONException and the catch keeps the 5 rows already added.
                for (int i = 0; i < 8; i++) {
                    JSONObject product = activity.jsonResults.getJSONObject(i);

                    // The same id repair as in the paging loader: the raw id goes to eid, which is
                    // read back on item click, and the digit-converted copy goes to id for
                    // display.
                    String id = new String((product.getString("id")).getBytes("ISO-8859-1"), "UTF-8");
                    String idText = PersianDigitFormatter.toPersianDigits(id);
                    String adres1 = product.getString("adres1");
                    // A non-numeric price throws NumberFormatException, which ends the page like a
                    // JSON error.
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
            }
            // Every path returns null; the rows reach the screen through activity.listItems, not
            // through the task result.
            return null;
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void showProducts(String message) {
        // The dialog is dismissed before binding, so it also closes when a JSON parse error left
        // fewer rows or none.
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new OldRentListAdapterSetup(this));
    }

    @Override
    protected Object doInBackground(Object... args) {
        return fetchProducts((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        showProducts((String) result);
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
}
