/*
 * Loads the next page of the exchange listing. onPreExecute shows a progress dialog that cannot be
 * cancelled. doInBackground runs loadProducts on a worker thread, turning up to eight JSON rows
 * from exchange.exchangeArray into display maps appended to a copy of exchange.resultList.
 * onPostExecute calls showResult, which dismisses the dialog and hands the list rebuild to
 * ExchangeListUpdater on the UI thread. exchange.maxCount is the shared page cursor: each run
 * reads from it and advances it by 8, and exchangeArray must already be loaded before the task
 * runs.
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
 * Background task that appends the next page of up to 8 rows from exchange.exchangeArray to
 * exchange.resultList, then rebuilds the list adapter on the UI thread.
 */
class ExchangeMoreProductsTask extends AsyncTask<String, String, String>
{

    /**
     * Owning activity. The task reads and writes its array, result list, page counter and progress
     * dialog.
     */
    final AllProductsExchange exchange;

    ExchangeMoreProductsTask(final AllProductsExchange exchange)
    {
        this.exchange = exchange;
    }

    /**
     * Runs on the worker thread and pages by exchange.maxCount. With maxCount 8 and 20 rows, this
     * call adds rows 8 to 15 and sets maxCount to 16; the next call adds 16 to 19 and sets it to
     * 24. Always returns null.
     */
    @SuppressLint("DefaultLocale")
    protected String loadProducts(final String... args)
    {
        // Fills a copy: the shown adapter's list must only change on the UI thread.
        exchange.resultList = new ArrayList<>(exchange.resultList);
        try
        {
            // A full page remains, so take exactly 8 rows starting at maxCount.
            if ((exchange.maxCount + 8) <= exchange.exchangeArray
                    .length())
            {
                // The range is fixed by maxCount: with maxCount 0 this reads indices 0 to 7, and
                // maxCount moves to 8 after the loop.
                for (int i = exchange.maxCount; i < exchange.maxCount + 8; i++)
                {
                    final JSONObject c = exchange.exchangeArray
                            .getJSONObject(i);

                    // re-decode the id's ISO-8859-1 bytes as UTF-8
                    final String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    // "eid" keeps the decoded id unchanged for lookups, while "id" holds the
                    // display copy.
                    final String id = PersianDigitFormatter.toPersianDigits(eid);
                    final String adres1 = c.getString("adres1");
                    // geymat must be a whole number that fits in a long; text such as "12.5"
                    // throws NumberFormatException, which is caught below.
                    final long price = Long.parseLong(c.getString("geymat"));
                    // Dates and the other numeric fields only have their digits converted; no
                    // other formatting is applied.
                    final String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    // Grouped per the default locale, e.g. 1500000 becomes "1,500,000" in an
                    // English locale, before digit conversion.
                    final String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", price));
                    final String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    final String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    // Declared final without a value, so each branch below must assign it exactly
                    // once.
                    final String sen;
                    // A "sen" of exactly "0" gets a fixed label; any other value is shown as its
                    // digits plus a suffix.
                    if (c.getString("sen").equals("0"))
                    {
                        sen = "نوساز";
                    }
                    else
                    {
                        sen = PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    }

                    // parking is stored as received, with no digit conversion.
                    final String parking = c.getString("parking");
                    // One map per row; ExchangeItemClickListener relies on the "eid" entry
                    // reaching the row's R.id.eid view.
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("eid", eid);
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);

                    // Rows go into the copy made above, so a failure partway through leaves this
                    // page's earlier rows in it.
                    exchange.resultList.add(map);
                }
                // Reached only when all eight rows parsed; in the failing case the catch block
                // does the advance instead.
                exchange.maxCount = exchange.maxCount + 8;
            }
            else
            {
                // Fewer than 8 rows remain, so take the rest, which may be none.
                for (int i = exchange.maxCount; i < exchange.exchangeArray.length(); i++)
                {
                    // Same row conversion as the full-page branch, so a change to one branch must
                    // also be made to the other.
                    final JSONObject c = exchange.exchangeArray.getJSONObject(i);
                    final String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    final String id = PersianDigitFormatter.toPersianDigits(eid);
                    final String adres1 = c.getString("adres1");
                    final long price = Long.parseLong(c.getString("geymat"));
                    final String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    final String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", price));
                    final String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    final String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));

                    final String sen;
                    if (c.getString("sen").equals("0"))
                    {
                        sen = "نوساز";
                    }
                    else
                    {
                        sen = PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    }

                    final String parking = c.getString("parking");
                    // creating new HashMap
                    final HashMap<String, String> map = new HashMap<>();
                    // adding each child node to HashMap key => value
                    map.put("eid", eid);
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);
                    // adding HashMap to the result list
                    exchange.resultList.add(map);
                }
                // Advanced by 8 even when fewer rows were added, so maxCount can exceed the array
                // length.
                exchange.maxCount = exchange.maxCount + 8;
            }
        }
        catch (final JSONException | UnsupportedEncodingException | NumberFormatException e)
        {
            // With maxCount 8 and row 10 failing, rows 8 and 9 stay added and the next run starts
            // at 16.
            e.printStackTrace();
            exchange.maxCount = exchange.maxCount + 8;
        }
        return null;
    }

    /**
     * Runs on the UI thread from onPostExecute. The dialog is dismissed before the adapter is
     * rebuilt.
     */
    @SuppressWarnings("deprecation")
    protected void showResult(final String result)
    {
        // dismiss the dialog after getting all products
        exchange.progressDialog.dismiss();
        // updating UI on the UI thread
        exchange.runOnUiThread(new ExchangeListUpdater(this));

    }

    @Override
    protected String doInBackground(final String... args)
    {
        // Always returns null; the results are carried by exchange.resultList and
        // exchange.maxCount.
        return loadProducts(args);
    }

    /**
     * After completing background task Dismiss the progress dialog
     **/
    @Override
    protected void onPostExecute(final String result)
    {
        showResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Not cancelable, so it stays up until showResult dismisses it.
        exchange.progressDialog = new ProgressDialog(exchange);
        exchange.progressDialog.setMessage("\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u06cc\u0634\u062a\u0631.....");
        exchange.progressDialog.setIndeterminate(false);
        exchange.progressDialog.setCancelable(false);
        exchange.progressDialog.show();
    }

}
