/*
 * Appends the next page of already-fetched search results without a new request. onPreExecute
 * shows a blocking progress dialog. doInBackground turns products from index activity.pageSize
 * onward into display maps in a copy of activity.items and advances pageSize by eight.
 * onPostExecute dismisses the dialog and runs ShowNextPageRunnable, which rebinds the list to the
 * copy and scrolls to the new rows; PagingScrollListener starts this task and stops once pageSize
 * reaches the products count.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class NextPageLoadTask extends AsyncTask {
    final SearchProductsActivity activity;

    NextPageLoadTask(SearchProductsActivity activity) {
        this.activity = activity;
    }

    protected String loadNextPage(String... args) {
        // Fills a copy: the shown adapter's list must only change on the UI thread.
        activity.items = new ArrayList(activity.items);
        try {
            int pageSize = 8;
            // pageSize is the index of the first product not yet shown. For example, with 30
            // products and pageSize 16, 24 <= 30 takes this full-page branch, while with 20
            // products the remainder branch runs instead.
            if (activity.pageSize + pageSize <= activity.products.length()) {

                // Reads indices pageSize to pageSize + 7, for example 16 to 23.
                for (int i = activity.pageSize; i < activity.pageSize + pageSize; i++) {
                    JSONObject c = activity.products.getJSONObject(i);

                    // Storing each json item in variable
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    long number = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    // Groups the price by thousands before converting its digits, so 2500000
                    // becomes 2,500,000 under a comma-grouping default locale.
                    String price = PersianDigitFormatter.toPersianDigits(String.format("%,d", number));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    String sen;
                    // An age of 0 gets a fixed label; other ages get Persian digits and a years
                    // suffix.
                    if (c.getString("sen").equals("0")) {
                        sen = "نوساز";
                    } else {
                        sen = PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    }
                    String parking = c.getString("parking");

                    // creating new HashMap
                    HashMap map = new HashMap();

                    // adding each child node to HashMap key => value
                    map.put("eid", eid);
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", price);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);

                    // adding HashList to ArrayList
                    activity.items.add(map);
                }
                // Reached only when all eight rows parsed; on an exception the catch adds the
                // eight instead.
                activity.pageSize += pageSize;

            } else {

                // Reads only the remaining indices, for example 16 to 19 when there are 20
                // products.
                for (int i = activity.pageSize; i < activity.products.length(); i++) {
                    JSONObject c = activity.products.getJSONObject(i);

                    // Storing each json item in variable
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    long number = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String price = PersianDigitFormatter.toPersianDigits(String.format("%,d", number));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    String sen;
                    if (c.getString("sen").equals("0")) {
                        sen = "نوساز";
                    } else {
                        sen = PersianDigitFormatter.toPersianDigits(c.getString("sen")) + " سال";
                    }
                    String parking = c.getString("parking");

                    // creating new HashMap
                    HashMap map = new HashMap();

                    // adding each child node to HashMap key => value
                    map.put("eid", eid);
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", price);
                    map.put("zirbana", zirbana);
                    map.put("khab", khab);
                    map.put("sen", sen);
                    map.put("parking", parking);

                    // adding HashList to ArrayList
                    activity.items.add(map);
                }
                // This advances by a full 8 even on a short page. For example, 16 → 24 > 20 makes
                // PagingScrollListener's pageSize < length check fail, so paging ends.
                activity.pageSize += pageSize;

            }
        } catch (JSONException | NumberFormatException e) {
            // pageSize advances by eight exactly once, whichever index failed, so the next load
            // starts at the following page instead of retrying these indices; rows parsed before
            // the failure stay in the copy.
            e.printStackTrace();
            activity.pageSize += 8;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            activity.pageSize += 8;
        }
        return null;
    }

    protected void onPageLoaded(String result) {
        activity.progressDialog.dismiss();

        // Runs immediately, since onPostExecute is already on the UI thread; the runnable builds a
        // new adapter over the copied list.
        activity.runOnUiThread(new ShowNextPageRunnable(this));
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadNextPage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPageLoaded((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Replaces the activity's shared progressDialog field, which onPageLoaded dismisses later.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال دریافت اطلاعات بیشتر ...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
