/*
 * Fetches the combo values from the server on a background thread and fills the rent activity's
 * spinner with them when the task finishes. doInBackground stores the returned array in
 * activity.jsonCombo and appends one single-entry map per value to activity.listValues.
 * onPostExecute then reads jsonCombo again, adds each value to spinnerAdapter and installs a
 * HeaderSpinnerAdapter on the spinner. The two steps share state through those activity fields,
 * and AsyncTask runs onPostExecute only after doInBackground returns, so on success jsonCombo is
 * set before it is read.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class RentComboLoadTask extends AsyncTask<String, String, String> {
    final AllProductsRent activity;

    RentComboLoadTask(AllProductsRent activity) {
        this.activity = activity;
    }

    protected String loadComboRent(String... args) {
        ArrayList params = new ArrayList<>();
        JSONObject json = activity.serverHelper.request(AllProductsRent.comboUrl, "GET", params);
        Log.d("Spiner All combo: ", json.toString());
        try {
            // Only a success value of exactly 1 stores the array; any other value leaves jsonCombo
            // as it was before.
            if (json.getInt("success") == 1) {
                activity.jsonCombo = json.getJSONArray("combo");
                for (int i = 0; i < activity.jsonCombo.length(); i++) {
                    JSONObject c = activity.jsonCombo.getJSONObject(i);
                    String combo = c.getString("combomegdar");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("combomegdar", combo);
                    activity.listValues.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void fillRentSpinner(String result) {
        for (int i = 0; i < activity.jsonCombo.length(); i++) {
            try {
                activity.spinnerAdapter.add(activity.jsonCombo.getJSONObject(i).getString("combomegdar"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.spinner.setAdapter(new HeaderSpinnerAdapter(activity.spinnerAdapter, R.layout.contact_spinner_row_nothing_selected, activity));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        return loadComboRent(args);
    }

    @Override
    protected void onPostExecute(String result) {
        fillRentSpinner(result);
    }
}
