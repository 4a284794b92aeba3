/*
 * Fills the search dialog's area spinner. doInBackground runs loadCombo on a worker thread, which
 * requests comboUrl and stores the "combo" array and its values on the activity. onPostExecute
 * then runs fillSpinner on the UI thread, which adds those values to the activity's adapter and
 * attaches the adapter to the spinner. The task reads activity.spinner and activity.adapter only
 * when it finishes, so it fills whichever dialog was opened last.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * Fetches the combo values for the search spinner and fills the spinner once they arrive.
     */
    class AllProductsComboLoadTask extends AsyncTask<String, String, String> {
        final AllProductsActivity activity;

        AllProductsComboLoadTask(AllProductsActivity activity) {
            this.activity = activity;
        }

        /*
         * Load Combo Spiner
         */
        protected String loadCombo(String... args) {

            ArrayList params = new ArrayList();
            // No filter parameters are sent.
            JSONObject json = this.activity.serverHelper.request(AllProductsActivity.comboUrl, "GET", params);
            Log.d("Spiner All combo: ", json.toString());
            try {
                // Any other success value leaves comboArray and comboList as they were.
                if (json.getInt("success") == 1) {
                    // Stored on the activity because fillSpinner reads the same array again on the
                    // UI thread.
                    this.activity.comboArray = json.getJSONArray("combo");
                    for (int i = 0; i < this.activity.comboArray.length(); i++) {
                        // Getting JSON Object
                        JSONObject c = this.activity.comboArray.getJSONObject(i);
                        // A missing "combomegdar" key throws and ends the loop, and the entries
                        // added before it stay in comboList.
                        String combo = c.getString("combomegdar");
                        HashMap map = new HashMap();
                        map.put("combomegdar", combo);
                        // Each value is also kept as a map in comboList.
                        this.activity.comboList.add(map);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /*
         * After Load Spiner Fill the Spiner Combo
         */
        protected void fillSpinner(String result) {
            // Runs on the UI thread. Values are appended to the existing adapter, so a second run
            // adds every entry again.
            for (int i = 0; i < this.activity.comboArray.length(); i++) {
                try {
                    // Each value is read again from comboArray, not from comboList; an entry that
                    // fails is skipped and the rest are still added.
                    this.activity.adapter.add(this.activity.comboArray.getJSONObject(i).getString(
                            "combomegdar"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Wrapped in HeaderSpinnerAdapter with the nothing-selected row layout.
            this.activity.spinner.setAdapter(new HeaderSpinnerAdapter(this.activity.adapter,
                    R.layout.contact_spinner_row_nothing_selected, this.activity));
        }

        @Override
        protected String doInBackground(String... args) {
            // Runs off the UI thread and writes only activity fields; the UI is touched in
            // onPostExecute.
            return loadCombo(args);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            fillSpinner(result);
        }
    }
