/*
 * Fetches the address choices for the search spinner with a GET to AllProductsOld.comboUrl and
 * fills the spinner with them. doInBackground stores the combo array on the activity and appends
 * one combomegdar map per entry to detailList. onPostExecute then reads activity.comboArray again
 * on the UI thread, adds each value to spinnerAdapter and wraps it in a HeaderSpinnerAdapter with
 * the nothing-selected row layout.
 */
package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class LoadOldComboTask extends AsyncTask<String, String, String>
{

    final AllProductsOld activity;

    LoadOldComboTask(final AllProductsOld activity)
    {
        this.activity = activity;
    }

    protected String loadCombo(final String... args)
    {

        // Building Parameters
        final ArrayList params = new ArrayList<>();
        // getting JSON string from URL
        final JSONObject json = activity.serverHelper.request(AllProductsOld.comboUrl, "GET", params);

        // Check your log cat for JSON reponse
        Log.d("Spiner All combo: ", json.toString());

        try
        {
            // A success value other than 1 leaves comboArray and detailList untouched.
            if (json.getInt("success") == 1)
            {
                // combo values found
                activity.comboArray = json.getJSONArray("combo");

                // looping through all combo values
                for (int i = 0; i < activity.comboArray.length(); i++)
                {
                    // A malformed entry throws out of the whole loop, so later entries never reach
                    // detailList.
                    final JSONObject c = activity.comboArray.getJSONObject(i);
                    final String combomegdar = c.getString("combomegdar");
                    // creating new HashMap
                    final HashMap<String, String> map = new HashMap<>();
                    // adding each child node to HashMap key => value
                    map.put("combomegdar", combomegdar);
                    activity.detailList.add(map);
                }
            }
            else
            {
                return null;
            }
        }
        catch (final JSONException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    protected void fillSpinner(final String result)
    {
        for (int i = 0; i < activity.comboArray.length(); i++)
        {
            try
            {
                // Here the catch sits inside the loop, so a bad entry is skipped and later ones
                // still reach the spinner.
                final JSONObject c = activity.comboArray.getJSONObject(i);

                final String combomegdar = c.getString("combomegdar");

                // adding new item
                activity.spinnerAdapter.add(combomegdar);
            }
            catch (final JSONException e)
            {
                e.printStackTrace();
            }
        }

        // A new HeaderSpinnerAdapter is set over the filled spinnerAdapter, with
        // contact_spinner_row_nothing_selected passed as its layout.
        activity.spinner.setAdapter(new HeaderSpinnerAdapter(
                activity.spinnerAdapter,
                R.layout.contact_spinner_row_nothing_selected, activity));
    }

    @Override
    protected String doInBackground(final String... args)
    {
        return loadCombo(args);
    }

    @Override
    protected void onPostExecute(final String result)
    {

        fillSpinner(result);

    }

    @Override
    protected void onPreExecute()
    {
        // No progress dialog is shown for this load.
        super.onPreExecute();

    }
}
