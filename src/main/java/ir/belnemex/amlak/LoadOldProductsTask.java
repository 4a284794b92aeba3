/*
 * Performs the first load of the sell listing: a GET to AllProductsOld.showOldUrl fetches every
 * product, the whole array is kept in activity.productsArray, and the first 8 entries become
 * display maps in activity.resultList. onPreExecute shows a non-cancelable progress dialog,
 * doInBackground does the request and conversion on a worker thread, and onPostExecute dismisses
 * the dialog and hands off to OldProductsAdapterSetter. That setter binds the list and installs
 * the scroll listener, which runs LoadMoreOldProductsTask for later pages.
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

class LoadOldProductsTask extends AsyncTask<String, String, String>
{

    final AllProductsOld activity;

    LoadOldProductsTask(final AllProductsOld activity)
    {
        this.activity = activity;
    }

    /**
     * Worker thread. The full "products" array goes into productsArray so later pages are read
     * from memory instead of new requests. Always returns null.
     */
    protected String loadProducts(final String... args)
    {

        // Building Parameters
        final ArrayList params = new ArrayList<>();
        // getting JSON string from URL
        final JSONObject json = activity.serverHelper.request(AllProductsOld.showOldUrl, "GET", params);

        // Check your log cat for JSON reponse
        Log.d("All Products: ", json.toString());

        try
        {
            // Any other success value returns without touching the list, yet onPostExecute still
            // rebuilds the adapter over the existing resultList.
            if (json.getInt("success") == 1)
            {
                // products found
                activity.productsArray = json.getJSONArray("products");

                // A fixed count of 8: with fewer entries, getJSONObject throws JSONException at
                // the first missing index and the rows built before it are kept. Later pages start
                // at activity.maxCount, which this task leaves unchanged.
                for (int i = 0; i < 8; i++)
                {
                    final JSONObject jsonObjectView = activity.productsArray.getJSONObject(i);
                    // re-decode the id's ISO-8859-1 bytes as UTF-8
                    final String id = new String(jsonObjectView.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    final String idText = PersianDigitFormatter.toPersianDigits(id);
                    final String adres1 = jsonObjectView.getString("adres1");
                    // Parsed first, so a non-numeric price raises NumberFormatException, caught
                    // below; 1500000 is shown as 1,500,000 in a comma-grouping locale.
                    final long rawGeymat = Long.parseLong(jsonObjectView.getString("geymat"));
                    final String tarikh = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("tarikh"));
                    final String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", rawGeymat));
                    final String zirbana = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("zirbana"));
                    final String khab = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("khab"));
                    final String sen;
                    // The raw value "0" is replaced by a fixed label instead of a number of years.
                    if (jsonObjectView.getString("sen").equals("0"))
                    {
                        sen = "نوساز";
                    }
                    else
                    {
                        sen = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("sen")) + " سال";
                    }

                    final String parking = jsonObjectView.getString("parking");
                    // creating new HashMap
                    final HashMap<String, String> map = new HashMap<>();
                    // adding each child node to HashMap key => value
                    map.put("eid", id);
                    // eid keeps the unformatted id for item clicks, while id holds the
                    // toPersianDigits form for display.
                    map.put("id", idText);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);
                    // adding HashMap to the result list
                    activity.resultList.add(map);

                }
            }
            else
            {
                return null;
            }
        }
        catch (final JSONException | UnsupportedEncodingException | NumberFormatException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressWarnings("deprecation")
    protected void showProducts(final String result)
    {
        // dismiss the dialog after getting all products
        activity.progressDialog.dismiss();
        // updating UI on the UI thread
        activity.runOnUiThread(new OldProductsAdapterSetter(this));
    }

    @Override
    protected String doInBackground(final String... args)
    {
        // Unlike LoadMoreOldProductsTask, this appends to the current resultList from the worker
        // thread rather than to a copy.
        return loadProducts(args);
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    @Override
    protected void onPostExecute(final String result)
    {
        showProducts(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Kept on the activity so that showProducts can dismiss this same dialog.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc .....");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

}
