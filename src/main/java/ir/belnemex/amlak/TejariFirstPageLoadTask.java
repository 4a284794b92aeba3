/*
 * Loads the product list as an AsyncTask. onPreExecute shows a blocking progress dialog. The
 * background step requests the whole product array and turns entries into row maps in
 * tejari.productList. onPostExecute dismisses the dialog and hands display to
 * TejariFirstPageUpdater. All state lives in fields of the AllProductsTejari screen, so
 * productData and productList are filled here before that updater binds the list and attaches
 * paging.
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

class TejariFirstPageLoadTask extends AsyncTask
{

    final AllProductsTejari tejari;

    TejariFirstPageLoadTask(AllProductsTejari tejari)
    {
        super();
        this.tejari = tejari;
    }

    // Fetches all products and shows the first 8 of them.
    protected String loadFirstPage(String[] args)
    {
        ArrayList arraylist = new ArrayList();
        // An empty parameter list goes with the GET; the whole array comes in one response and
        // later pages are cut from it locally.
        JSONObject jsonobject = tejari.serverHelper.request(AllProductsTejari.productsUrl, "GET", arraylist);
        Log.d("All Products: ", jsonobject.toString());
        try
        {
            // Any other success value leaves productData and productList as they were, but
            // onPostExecute still dismisses the dialog and rebinds the list.
            if (jsonobject.getInt("success") == 1)
            {
                // Kept in productData, from which TejariScrollListener and TejariMoreProductsTask
                // read later pages.
                tejari.productData = jsonobject.getJSONArray("products");
                // The bound is fixed at 8: with fewer products, getJSONObject throws at the first
                // missing index, the catch below ends the loop, and rows already added stay.
                for (int k = 0; k < 8; k++)
                {
                    JSONObject jsonobj = tejari.productData.getJSONObject(k);
                    // The id's characters are re-encoded as ISO-8859-1 bytes and decoded as UTF-8;
                    // this raw eid is what TejariItemClickListener later reads back from the row.
                    String eid = new String(jsonobj.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = jsonobj.getString("adres1");
                    // geymat must be a plain integer string, or NumberFormatException ends the
                    // page at this row.
                    long price = Long.parseLong(jsonobj.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(jsonobj.getString("tarikh"));
                    // %,d adds the default locale's grouping separators before conversion, so
                    // 1500000 becomes 1,500,000 where commas group.
                    String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(price)
                    }));
                    String zirbana = PersianDigitFormatter.toPersianDigits(jsonobj.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(jsonobj.getString("khab"));
                    String sen;
                    String parking;
                    // A sen of exactly "0" gets a fixed label; any other value is converted and
                    // followed by a space and a fixed suffix.
                    if (jsonobj.getString("sen").equals("0"))
                    {
                        sen = "\u0646\u0648\u0633\u0627\u0632";
                    } else
                    {
                        StringBuilder stringbuilder = new StringBuilder(String.valueOf(PersianDigitFormatter.toPersianDigits(jsonobj.getString("sen"))));
                        sen = stringbuilder.append(" \u0633\u0627\u0644").toString();
                    }
                    // parking is stored as received, with no digit conversion.
                    parking = jsonobj.getString("parking");
                    HashMap hashmap = new HashMap();
                    hashmap.put("eid", eid);
                    hashmap.put("id", id);
                    hashmap.put("adres1", adres1);
                    hashmap.put("tarikh", tarikh);
                    hashmap.put("geymat", geymat);
                    hashmap.put("zirbana", zirbana);
                    hashmap.put("khab", khab);
                    hashmap.put("sen", sen);
                    hashmap.put("parking", parking);
                    tejari.productList.add(hashmap);
                }

            }
        }
        catch (JSONException | NumberFormatException jsonexception)
        {
            // A bad row is only logged; the task still returns normally with the rows before it.
            jsonexception.printStackTrace();
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
        return null;
    }

    protected void showFirstPage(String result)
    {
        tejari.progressDialog.dismiss();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the updater at once.
        tejari.runOnUiThread(new TejariFirstPageUpdater(this));
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadFirstPage((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showFirstPage((String)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Replaces any earlier dialog in the shared progressDialog field; being non-cancellable,
        // it blocks the screen until showFirstPage dismisses it.
        tejari.progressDialog = new ProgressDialog(tejari);
        tejari.progressDialog.setMessage("\u062F\u0631 \u062D\u0627\u0644 \u0628\u0627\u0631\u06AF\u0632\u0627\u0631\u06CC .....");
        tejari.progressDialog.setIndeterminate(false);
        tejari.progressDialog.setCancelable(false);
        tejari.progressDialog.show();
    }
}
