/*
 * Grows the product list by one page as an AsyncTask. onPreExecute shows a blocking progress
 * dialog. loadMoreProducts copies productList, appends rows from the in-memory productData and
 * advances pageSize. onPostExecute dismisses the dialog and lets TejariMoreProductsUpdater bind
 * the grown list and jump to the new rows. pageSize counts rows already handed out and is shared
 * with TejariScrollListener, which starts this task only while pageSize is below the array length.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the next page of products from tejari.productData to productList. It sends no request.
 */
class TejariMoreProductsTask extends AsyncTask
{

    final AllProductsTejari tejari;

    TejariMoreProductsTask(AllProductsTejari tejari)
    {
        super();
        this.tejari = tejari;
    }

    // Appends the next page of up to 8 products from the already fetched array.
    protected String loadMoreProducts(String[] args)
    {
        // Fills a copy: the shown adapter's list must only change on the UI thread.
        tejari.productList = new ArrayList(tejari.productList);
        try
        {
            // A full page fits when pageSize + 8 <= length. With 30 products and pageSize 16, 24
            // <= 30, so rows 16 to 23 are added and pageSize becomes 24; next time 32 > 30, so the
            // else branch adds rows 24 to 29.
            if (tejari.pageSize + 8 <= tejari.productData.length())
            {
                for (int k = tejari.pageSize; k < tejari.pageSize + 8; k++)
                {
                    JSONObject jsonobj = tejari.productData.getJSONObject(k);
                    // Same re-decoding as the first page: the id's characters are taken as
                    // ISO-8859-1 bytes and read as UTF-8, and this raw form is bound to R.id.eid.
                    String eid = new String(jsonobj.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = jsonobj.getString("adres1");
                    // A non-integer geymat throws NumberFormatException here and ends the page at
                    // this row.
                    long price1 = Long.parseLong(jsonobj.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(jsonobj.getString("tarikh"));
                    // %,d adds the default locale's grouping separators, for example 250000 to
                    // 250,000 with comma grouping, before digit conversion.
                    String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(price1)
                    }));
                    String zirbana = PersianDigitFormatter.toPersianDigits(jsonobj.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(jsonobj.getString("khab"));
                    String sen;
                    String parking;
                    // sen "0" maps to a fixed label; other values get a space and a fixed suffix
                    // after conversion.
                    if (jsonobj.getString("sen").equals("0"))
                    {
                        sen = "\u0646\u0648\u0633\u0627\u0632";
                    } else
                    {
                        StringBuilder stringbuilder = new StringBuilder(String.valueOf(PersianDigitFormatter.toPersianDigits(jsonobj.getString("sen"))));
                        sen = stringbuilder.append(" \u0633\u0627\u0644").toString();
                    }
                    parking = jsonobj.getString("parking");
                    // Keys must match the from array in TejariMoreProductsUpdater; SimpleAdapter
                    // shows an empty text for a key it cannot find.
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

                // Reached only after all eight rows were added.
                tejari.pageSize = 8 + tejari.pageSize;
            }
            else
            {
                // Tail case: adds every remaining row from pageSize to the end; if pageSize is
                // already at or past the length, nothing is added.
                for (int i = tejari.pageSize; i < tejari.productData.length(); i++)
                {
                    JSONObject jsonobj = tejari.productData.getJSONObject(i);
                    String eid = new String(jsonobj.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String id = PersianDigitFormatter.toPersianDigits(eid);
                    String adres1 = jsonobj.getString("adres1");
                    long price = Long.parseLong(jsonobj.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(jsonobj.getString("tarikh"));
                    String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(price)
                    }));
                    String zirbana = PersianDigitFormatter.toPersianDigits(jsonobj.getString("zirbana"));
                    String khab = PersianDigitFormatter.toPersianDigits(jsonobj.getString("khab"));
                    String sen;
                    String parking;
                    if (jsonobj.getString("sen").equals("0"))
                    {
                        sen = "\u0646\u0648\u0633\u0627\u0632";
                    } else
                    {
                        StringBuilder stringbuilder = new StringBuilder(String.valueOf(PersianDigitFormatter.toPersianDigits(jsonobj.getString("sen"))));
                        sen = stringbuilder.append(" \u0633\u0627\u0644").toString();
                    }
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

                // pageSize still grows by a full 8, so a 6-row tail from 24 leaves it at 32
                // against 30 rows; the updater's pageSize - 8 selection then still lands on the
                // first new row.
                tejari.pageSize = 8 + tejari.pageSize;
            }
        }
        catch (JSONException | NumberFormatException jsonexception)
        {
            jsonexception.printStackTrace();
            // The rows before the bad one stay added and pageSize still advances by 8, so this
            // page is not retried and its rows after the bad one are skipped.
            tejari.pageSize = 8 + tejari.pageSize;
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
            // The encoding failure path advances pageSize the same way.
            tejari.pageSize = 8 + tejari.pageSize;
        }
        return null;
    }

    protected void showMoreProducts(String result)
    {
        tejari.progressDialog.dismiss();
        // Called from onPostExecute on the UI thread, so the updater runs at once and binds a new
        // adapter over the new productList copy.
        tejari.runOnUiThread(new TejariMoreProductsUpdater(this));
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // The cast needs a String[] argument, such as TejariScrollListener's execute(new
        // String[0]); the null result is not used.
        return loadMoreProducts((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showMoreProducts((String)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Overwrites the shared progressDialog field; the dialog cannot be cancelled, so input
        // stays blocked until showMoreProducts dismisses it.
        tejari.progressDialog = new ProgressDialog(tejari);
        tejari.progressDialog.setMessage("\u062F\u0631\u06CC\u0627\u0641\u062A \u0627\u0637\u0644\u0627\u0639\u0627\u062A \u0628\u06CC\u0634\u062A\u0631.....");
        tejari.progressDialog.setIndeterminate(false);
        tejari.progressDialog.setCancelable(false);
        tejari.progressDialog.show();
    }
}
