/*
 * Loads the next page of the sell listing from the JSON array AllProductsOld already holds, so no
 * network request is made. onPreExecute shows a non-cancelable progress dialog on the UI thread,
 * doInBackground turns up to 8 entries starting at activity.maxCount into display maps on a worker
 * thread, and onPostExecute dismisses the dialog and rebuilds the list through
 * OldProductsPageUpdater. The activity's resultList, maxCount, productsArray and progressDialog
 * are shared with LoadOldProductsTask and OldProductsScrollListener, and maxCount is the cursor
 * that both the paging and the scroll listener's stop check read.
 */
package ir.belnemex.amlak;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the next page of up to 8 rows from activity.productsArray to resultList, then rebuilds
 * the adapter on the UI thread.
 */
class LoadMoreOldProductsTask extends AsyncTask<String, String, String>
{

    final AllProductsOld activity;

    LoadMoreOldProductsTask(final AllProductsOld activity)
    {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    protected String loadMoreProducts(final String... args)
    {

        // A copy to fill: the shown adapter's list must only change on the UI thread.
        activity.resultList = new ArrayList<>(activity.resultList);
        try
        {
            // Full page when 8 more entries exist: with maxCount 8 and 20 entries, rows 8..15 are
            // added and maxCount becomes 16.
            if ((activity.maxCount + 8) <= activity.productsArray
                    .length())
            {
                for (int i = activity.maxCount; i < activity.maxCount + 8; i++)
                {
                    final JSONObject jsonObjectView = activity.productsArray
                            .getJSONObject(i);

                    // re-decode the id's ISO-8859-1 bytes as UTF-8
                    final String id = new String(jsonObjectView.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    final String idText = PersianDigitFormatter.toPersianDigits(id);
                    final String adres1 = jsonObjectView.getString("adres1");
                    // Parsed before formatting, so a non-numeric or out-of-range price throws
                    // NumberFormatException, which the catch below handles; rows already added in
                    // this run stay in the list.
                    final long rawGeymat = Long.parseLong(jsonObjectView.getString("geymat"));
                    final String tarikh = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("tarikh"));
                    // Grouping follows the default locale, hence the lint suppression on the
                    // method; 1500000 becomes 1,500,000 in a comma-grouping locale before
                    // toPersianDigits.
                    final String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", rawGeymat));
                    final String zirbana = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("zirbana"));
                    final String khab = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("khab"));
                    final String sen;
                    // The raw value "0" gets a fixed label; any other value keeps its digits plus
                    // a fixed suffix.
                    if (jsonObjectView.getString("sen").equals("0"))
                    {
                        sen = "نوساز";
                    }
                    else
                    {
                        sen = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("sen")) + " سال";
                    }

                    final String parking = jsonObjectView.getString("parking");
                    final HashMap<String, String> map = new HashMap<>();
                    // eid keeps the decoded id unformatted, for OldProductItemClickListener to
                    // read back from the R.id.eid view, while id holds the display form.
                    map.put("eid", id);
                    map.put("id", idText);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);

                    activity.resultList.add(map);
                }
                activity.maxCount = activity.maxCount + 8;
            }
            else
            {
                // Tail page: with maxCount 16 and 20 entries, rows 16..19 are added.
                for (int i = activity.maxCount; i < activity.productsArray.length(); i++)
                {
                    final JSONObject jsonObjectView = activity.productsArray.getJSONObject(i);
                    final String id = new String(jsonObjectView.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    final String idText = PersianDigitFormatter.toPersianDigits(id);
                    final String adres1 = jsonObjectView.getString("adres1");
                    final long rawGeymat = Long.parseLong(jsonObjectView.getString("geymat"));
                    final String tarikh = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("tarikh"));
                    final String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", rawGeymat));
                    final String zirbana = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("zirbana"));
                    final String khab = PersianDigitFormatter.toPersianDigits(jsonObjectView.getString("khab"));

                    final String sen;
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
                // maxCount still grows by 8, so it passes the array length (24 > 20) and
                // OldProductsScrollListener's maxCount < length check stops further loads.
                activity.maxCount = activity.maxCount + 8;
            }
        }
        catch (final JSONException | UnsupportedEncodingException | NumberFormatException e)
        {
            e.printStackTrace();
            // Advancing on failure makes the next load start after this page, so a broken entry is
            // not read again on every scroll to the end.
            activity.maxCount = activity.maxCount + 8;
        }
        // The result carries nothing; showMoreProducts does not read it.
        return null;
    }

    /**
     * Called from onPostExecute on the UI thread, so runOnUiThread runs OldProductsPageUpdater at
     * once; the dialog is dismissed before the adapter is replaced.
     */
    @SuppressWarnings("deprecation")
    protected void showMoreProducts(final String result)
    {
        // dismiss the dialog after getting all products
        activity.progressDialog.dismiss();
        // updating UI on the UI thread
        activity.runOnUiThread(new OldProductsPageUpdater(this));

    }

    @Override
    protected String doInBackground(final String... args)
    {
        // Runs on the AsyncTask worker thread; only list and counter state is changed here, and
        // views are left to the UI thread.
        return loadMoreProducts(args);
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    @Override
    protected void onPostExecute(final String result)
    {
        showMoreProducts(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Each run stores a new dialog in activity.progressDialog, which showMoreProducts later
        // dismisses; setCancelable(false) keeps back from closing it while the page loads.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u06cc\u0634\u062a\u0631.....");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

}
