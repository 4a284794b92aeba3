/*
 * Loads the choices for the search spinner in two steps. fetchCombos runs on a background thread
 * and calls the combo endpoint. It stores the "combo" array in activity.jsonCombo and adds one map
 * per entry to activity.listValues. showCombos then runs on the UI thread and copies each entry's
 * "combomegdar" text into the spinner adapter. fetchCombos returns null on every path, so the
 * results reach the screen only through the activity's fields.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class OldRentComboLoader extends AsyncTask {
    final AllProductsOldRent activity;

    OldRentComboLoader(AllProductsOldRent activity) {
        this.activity = activity;
    }

    protected String fetchCombos(String... args) {
        ArrayList params = new ArrayList<>();
        // The empty parameter list means the GET request carries no query values.
        JSONObject json = activity.serverHelper.request(AllProductsOldRent.comboUrl, "GET", params);
        Log.d("Spiner All combo: ", json.toString());

        try {
            // Only a success value of 1 fills jsonCombo and listValues; any other value leaves
            // both as they were.
            if (json.getInt("success") == 1) {
                activity.jsonCombo = json.getJSONArray("combo");
                for (int i = 0; i < activity.jsonCombo.length(); i++) {
                    JSONObject combo = activity.jsonCombo.getJSONObject(i);

                    String combomegdar = combo.getString("combomegdar");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("combomegdar", combomegdar);
                    activity.listValues.add(map);
                }
            }
            return null;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void showCombos(String message) {
        for (int i = 0; i < activity.jsonCombo.length(); i++) {
            try {
                JSONObject combo = activity.jsonCombo.getJSONObject(i);

                activity.spinnerAdapter.add(combo.getString("combomegdar"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // The filled adapter is wrapped in HeaderSpinnerAdapter with a nothing-selected row layout
        // before it is set, so the spinner receives the wrapper rather than spinnerAdapter itself.
        activity.spinner.setAdapter(new HeaderSpinnerAdapter(activity.spinnerAdapter, R.layout.contact_spinner_row_nothing_selected, activity));
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The cast holds only when execute receives a String array as its whole argument array.
        return fetchCombos((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCombos((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
