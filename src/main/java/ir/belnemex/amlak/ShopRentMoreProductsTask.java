/*
 * Extends shopRent.items from shopsArray without contacting the server. onPreExecute shows a
 * blocking dialog, and doInBackground calls loadProducts, which copies the next rows into a fresh
 * list and advances pageSize. onPostExecute dismisses the dialog and runs ShopRentListUpdater to
 * rebind. Each row is a string map holding the raw id under eid, a Persian-digit id, date and
 * area, grouped price and rent, and javaz and teraffic as received. pageSize is the shared cursor,
 * and every path adds exactly 8 to it, including failures.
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
 * Background task that appends the next page of rows from shopRent.shopsArray to shopRent.items
 * and then rebuilds the list. It sends no request, so the array must already be filled.
 */
class ShopRentMoreProductsTask extends AsyncTask
{

    /**
     * Shared state read and written here: items, pageSize, shopsArray and progressDialog.
     */
    final AllProductsShopRent shopRent;

    ShopRentMoreProductsTask(AllProductsShopRent shopRent)
    {
        super();
        this.shopRent = shopRent;
    }

    // Appends the next page of up to 8 shops from the already fetched array.
    protected String loadProducts(String[] args)
    {
        // A copy to fill: the shown adapter's list must only change on the UI thread.
        shopRent.items = new ArrayList(shopRent.items);
        try
        {
            // A full page is taken only when at least 8 entries remain past pageSize. For example,
            // pageSize 16 and length 30 copies rows 16 to 23 and leaves pageSize at 24.
            if (shopRent.pageSize + 8 <= shopRent.shopsArray.length())
            {
                // pageSize changes only after this loop, so the loop bound stays fixed at the
                // start value plus 8.
                for (int k = shopRent.pageSize; k < shopRent.pageSize + 8; k++)
                {
                    JSONObject c = shopRent.shopsArray.getJSONObject(k);
                    // The id's characters are read as ISO-8859-1 bytes and decoded again as UTF-8.
                    // The result is stored under "eid", and a digit-converted copy is stored under
                    // "id".
                    String id = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String idText = PersianDigitFormatter.toPersianDigits(id);
                    // The address is stored as received, with no digit conversion.
                    String adres1 = c.getString("adres1");
                    // The price must be a plain integer string. "%,d" then groups it before the
                    // digits are converted, so 1500000 becomes 1,500,000.
                    long price = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(price)
                    }));
                    // The rent gets the same parse and grouping, so 25000 shows as 25,000 in
                    // Persian digits. A non-integer rent throws NumberFormatException, like a bad
                    // price.
                    String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(Long.parseLong(c.getString("ejare")))
                    }));
                    // The area is converted to Persian digits without grouping.
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    // javaz and teraffic are stored as received.
                    String javaz = c.getString("javaz");
                    String teraffic = c.getString("teraffic");
                    // These keys must match the from-array in ShopRentListUpdater, or the value is
                    // never bound to a view.
                    HashMap map = new HashMap();
                    map.put("eid", id);
                    map.put("id", idText);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("ejare", ejare);
                    map.put("zirbana", zirbana);
                    map.put("javaz", javaz);
                    map.put("teraffic", teraffic);
                    shopRent.items.add(map);
                }

                // Advanced after the loop so the loop bound is not affected.
                shopRent.pageSize = 8 + shopRent.pageSize;
            }
            else
            {
                // This branch copies whatever is left, which may be fewer than 8 rows or none.
                // pageSize still grows by 8, so it can pass length(): length 30 and pageSize 24
                // copies rows 24 to 29 and sets pageSize to 32.
                for (int i = shopRent.pageSize; i < shopRent.shopsArray.length(); i++)
                {
                    // Same row mapping as the full-page branch; keep both in step when changing
                    // keys or formats.
                    JSONObject c = shopRent.shopsArray.getJSONObject(i);
                    String id = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String idText = PersianDigitFormatter.toPersianDigits(id);
                    String adres1 = c.getString("adres1");
                    long price = Long.parseLong(c.getString("geymat"));
                    String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                    String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(price)
                    }));
                    String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(Long.parseLong(c.getString("ejare")))
                    }));
                    String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                    String javaz = c.getString("javaz");
                    String teraffic = c.getString("teraffic");
                    HashMap map = new HashMap();
                    map.put("eid", id);
                    map.put("id", idText);
                    map.put("adres1", adres1);
                    map.put("tarikh", tarikh);
                    map.put("geymat", geymat);
                    map.put("ejare", ejare);
                    map.put("zirbana", zirbana);
                    map.put("javaz", javaz);
                    map.put("teraffic", teraffic);
                    shopRent.items.add(map);
                }

                shopRent.pageSize = 8 + shopRent.pageSize;
            }
        }
        catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
            // Rows added before the failure stay, and pageSize still moves on by 8. With pageSize
            // 16 and a bad row 18, rows 16 and 17 are added, pageSize becomes 24 and rows 19 to 23
            // are never shown.
            shopRent.pageSize = 8 + shopRent.pageSize;
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            shopRent.pageSize = 8 + shopRent.pageSize;
        }
        // The result is always null; onPostExecute relies only on the call having finished.
        return null;
    }

    /**
     * result is not read; the rows are already in shopRent.items.
     */
    protected void showProducts(String result)
    {
        // This is the dialog created in onPreExecute. It is dismissed before the list is rebuilt.
        shopRent.progressDialog.dismiss();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the updater at once.
        shopRent.runOnUiThread(new ShopRentListUpdater(this));
    }

    @Override
    protected Object doInBackground(Object[] args)
    {
        // Callers must pass a String[], such as new String[0], or this cast fails.
        return loadProducts((String[])args);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        // obj is always null, because loadProducts returns null.
        showProducts((String)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The dialog is not cancelable, so it stays up until showProducts dismisses it.
        shopRent.progressDialog = new ProgressDialog(shopRent);
        shopRent.progressDialog.setMessage("\u062F\u0631\u06CC\u0627\u0641\u062A \u0627\u0637\u0644\u0627\u0639\u0627\u062A \u0628\u06CC\u0634\u062A\u0631.....");
        shopRent.progressDialog.setIndeterminate(false);
        shopRent.progressDialog.setCancelable(false);
        shopRent.progressDialog.show();
    }
}
