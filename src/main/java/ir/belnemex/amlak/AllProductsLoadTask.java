/*
 * Loads the first page of all sell listings in three stages. onPreExecute shows a non-cancelable
 * progress dialog on the UI thread. doInBackground fetches the listing JSON and turns its first
 * eight products into display maps appended to the activity's itemsList. onPostExecute then
 * dismisses the dialog and runs AllProductsLoadUi to bind the list. The task shares productsArray,
 * itemsList and progressDialog with AllProductsActivity, so the dialog created in onPreExecute is
 * the one finishLoading dismisses.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

    class AllProductsLoadTask extends AsyncTask<String, String, String> {
        final AllProductsActivity activity;

        AllProductsLoadTask(AllProductsActivity activity) {
            this.activity = activity;
        }

        /*
         * Background All Fast Load
         */
        protected String loadProducts(String... args) {
            // An empty parameter list, so the GET goes to showSellUrl with no query fields.
            ArrayList params = new ArrayList();
            JSONObject json = this.activity.serverHelper.request(AllProductsActivity.showSellUrl,
                    "GET", params);
            Log.d("All Products: ", json.toString());
            try {
                if (json.getInt("success") == 1) {
                    // Kept whole on the activity; the scroll listener compares pageSize against
                    // its length.
                    this.activity.productsArray = json.getJSONArray("products");
                   // Only indexes 0 to 7 are read here. A JSONException at any index, including
                   // one past the end of a shorter array, stops the loop and keeps the rows
                   // already added.
                   for (int i = 0; i < 8; i++) {
                        JSONObject c = this.activity.productsArray.getJSONObject(i);
                        // Reads the id's characters back as ISO-8859-1 bytes and decodes those as
                        // UTF-8, which turns UTF-8 text that was read as Latin-1 back into its
                        // characters. eid keeps this form for the click listener, while id gets
                        // the digit formatting.
                        String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                        String id = PersianDigitFormatter.toPersianDigits(eid);
                        String adres1 = c.getString("adres1");
                        // geymat must be an integer string in long range; a NumberFormatException
                        // ends the page like a JSON error.
                        long price = Long.parseLong(c.getString("geymat"));
                        String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                        // %,d inserts the default locale's grouping separators, e.g. 2500000
                        // becomes 2,500,000 in an English locale, before the digits are formatted.
                        String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", price));
                        String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                        String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                        // An age of "0" is shown as a fixed label. Any other value gets its digits
                        // formatted and a year suffix appended.
                        String sen = c.getString("sen").equals("0") ? "نوساز" : PersianDigitFormatter
                                .toPersianDigits(c.getString("sen")) + " سال";
                        String parking = c.getString("parking");
                        HashMap map = new HashMap();
                        map.put("eid", eid);
                        map.put("id", id);
                        map.put("adres1", adres1);
                        map.put("tarikh", tarikh);
                        map.put("geymat", geymat);
                        map.put("zirbana", zirbana);
                        map.put("khab", khab);
                        map.put("sen", sen);
                        map.put("parking", parking);
                        this.activity.itemsList.add(map);
                    }
                } else {
                    // Toasts must be shown from the UI thread
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AllProductsLoadTask.this.activity.getApplicationContext(), R.string.NoFile,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
                // Errors are only logged: rows already added stay in itemsList, and the UI stage
                // still runs.
                e.printStackTrace();
            }
             return null;
        }

        /*
         * First Load Then Start Fill the CList
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setMessage("در حال بارگزاری .....");
            this.activity.progressDialog.setIndeterminate(false);
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
        }

        /*
         * After Load in Background Close the Progres Dialog & Start Load Ui
         */
        protected void finishLoading(String result) {
            // This runs on the UI thread from onPostExecute, so runOnUiThread runs
            // AllProductsLoadUi at once rather than queuing it.
            this.activity.progressDialog.dismiss();
            this.activity.runOnUiThread(new AllProductsLoadUi(this));
        }

        @Override
        protected String doInBackground(String... args) {
            return loadProducts(args);
        }

        @Override
        protected void onPostExecute(String result) {
            finishLoading(result);
        }
    }
