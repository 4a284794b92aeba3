/*
 * Loads the combo values for the shop activity's range spinner in the background and fills the
 * spinner when done. The background step keeps the returned array in activity.comboArray and
 * appends a single-entry map per value to activity.filteredItems. onPostExecute reads comboArray
 * again, adds each value to spinnerAdapter, and sets a HeaderSpinnerAdapter wrapping it on
 * rangeSpinner.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ShopComboLoadTask extends AsyncTask<String, String, String> {
    final AllProductsShop activity;

    ShopComboLoadTask(AllProductsShop activity) {
        this.activity = activity;
    }

    protected String loadComboShop(String... args) {
        ArrayList params = new ArrayList<>();
        JSONObject json = activity.serverHelper.request(AllProductsShop.comboUrl, "GET", params);
        Log.d("Spiner All combo: ", json.toString());
        try {
            // Any value other than success exactly 1 leaves comboArray unchanged. A JSONException
            // is logged, and the task still returns.
            if (json.getInt("success") == 1) {
                activity.comboArray = json.getJSONArray("combo");
                for (int i = 0; i < activity.comboArray.length(); i++) {
                    JSONObject c = activity.comboArray.getJSONObject(i);
                    String combo = c.getString("combomegdar");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("combomegdar", combo);
                    activity.filteredItems.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void fillShopSpinner(String result) {
        for (int i = 0; i < activity.comboArray.length(); i++) {
            try {
                // A bad entry is skipped by its own catch, so the remaining values are still
                // added.
                activity.spinnerAdapter.add(activity.comboArray.getJSONObject(i).getString("combomegdar"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.rangeSpinner.setAdapter(new HeaderSpinnerAdapter(activity.spinnerAdapter, R.layout.contact_spinner_row_nothing_selected, activity));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        return loadComboShop(args);
    }

    @Override
    protected void onPostExecute(String result) {
        fillShopSpinner(result);
    }
}
