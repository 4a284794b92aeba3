package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the next page of listings from activity.productsArray to activity.itemsList. It shows a
 * blocking progress dialog while it runs and rebinds the list when done.
 */
class LoadProductsTask extends AsyncTask<String, String, String> {

    final AllProductsActivity activity;

    LoadProductsTask(AllProductsActivity activity) {
        this.activity = activity;
    }

    /**
     * before starting background thread Shows Progress Dialog
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on the activity because onLoadFinished dismisses it from there, so
        // it must exist before the task finishes.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("دریافت اطلاعات بیشتر.....");
        activity.progressDialog.setIndeterminate(false);
        // Back presses cannot dismiss it; only onLoadFinished does.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    /**
     * adding the next batch of up to 8 products from the loaded JSON array
     */
    protected String loadBatch(String... args) {

        // Runs off the UI thread through doInBackground and always returns null. A JSON or number
        // error midway leaves the rows already added in itemsList and still advances pageSize.
        // Fills a copy: the shown adapter's list must only change on the UI thread.
        activity.itemsList = new ArrayList<>(activity.itemsList);
        try {
            // pageSize is the index of the first unloaded item. With 20 items and pageSize 16,
            // fewer than 8 remain, so the else branch loads items 16 to 19.
            if ((activity.pageSize + 8) <= activity.productsArray.length()) {
                for (int i = activity.pageSize; i < (activity.pageSize + 8); i++) {
                    JSONObject c = activity.productsArray.getJSONObject(i);

                    // Storing each json item in variable
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    // eid is the id after its characters are read as ISO-8859-1 bytes and decoded
                    // as UTF-8. id is the same text with Persian digits, for display.
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    // geymat must be an integer string. %,d adds grouping separators for the
                    // default locale before the digit conversion, e.g. 1250000 becomes 1,250,000.
                    long geymat = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String sgeymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", geymat));
                    String szirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));

                    String skhab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    String ssen = c.getString("sen");
                    // A sen of "0" gets a fixed label. Any other value is shown in Persian digits
                    // with a years suffix.
                    if (ssen.equals("0")) {
                        ssen = "نوساز";
                    } else {
                        ssen = PersianDigitFormatter.toPersianDigits(c.getString("sen"));
                        ssen = ssen + " سال";
                    }
                    String parking = c.getString("parking");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("eid", eid);
                    // These keys must match the from array in ShowProductsRunnable, or the value
                    // never reaches its view.
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", sgeymat);
                    map.put("zirbana", szirbana);
                    map.put("khab", skhab);
                    map.put("sen", ssen);
                    map.put("parking", parking);
                    // adding HashList to ArrayList
                    activity.itemsList.add(map);
                }
                // Advances by one full page.
                activity.pageSize = activity.pageSize + 8;
            } else {
                for (int i = activity.pageSize; i < activity.productsArray.length(); i++) {
                    JSONObject c = activity.productsArray.getJSONObject(i);

                    // Storing each json item in variable
                    String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = c.getString("adres1");
                    long geymat = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String sgeymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", geymat));
                    String szirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));

                    String skhab = PersianDigitFormatter.toPersianDigits(c.getString("khab"));
                    String ssen = c.getString("sen");
                    if (ssen.equals("0")) {
                        ssen = "نوساز";
                    } else {
                        ssen = PersianDigitFormatter.toPersianDigits(c.getString("sen"));
                        ssen = ssen + " سال";
                    }
                    String parking = c.getString("parking");

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put("eid", eid);
                    map.put("id", id);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", sgeymat);
                    map.put("zirbana", szirbana);
                    map.put("khab", skhab);
                    map.put("sen", ssen);
                    map.put("parking", parking);
                    // adding HashList to ArrayList
                    activity.itemsList.add(map);
                }
                // Advances by 8 even when fewer were added, so pageSize can pass the array
                // length and later calls add nothing.
                activity.pageSize = activity.pageSize + 8;
            }
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            e.printStackTrace();
            activity.pageSize = activity.pageSize + 8;
        }
        return null;
    }

    /**
     * After completing background task Dismiss the progress dialog
     */
    protected void onLoadFinished(String result) {
        // dismiss the dialog after getting all products
        activity.progressDialog.dismiss();

        // onLoadFinished already runs on the UI thread via onPostExecute, so runOnUiThread runs
        // the runnable at once.
        activity.runOnUiThread(new ShowProductsRunnable(this));
    }

    @Override
    protected String doInBackground(String... args) {
        return loadBatch(args);
    }

    @Override
    protected void onPostExecute(String value) {
        onLoadFinished(value);
    }
}
