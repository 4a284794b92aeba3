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

    final AllProductsShopRent shopRent;

    ShopRentMoreProductsTask(AllProductsShopRent allproductsshoprent)
    {
        super();
        this.shopRent = allproductsshoprent;
    }

    // Appends the next page of up to 8 shops from the already fetched array.
    protected String loadProducts(String as[])
    {
        // A copy to fill: the shown adapter's list must only change on the UI thread.
        shopRent.items = new ArrayList(shopRent.items);
        try
        {
            // A full page is taken only when at least 8 entries remain past pageSize. For example,
            // pageSize 16 and length 30 copies rows 16 to 23 and leaves pageSize at 24.
            if (shopRent.pageSize + 8 <= shopRent.shopsArray.length())
            {
                for (int k = shopRent.pageSize; k < shopRent.pageSize + 8; k++)
                {
                    JSONObject jsonobject1 = shopRent.shopsArray.getJSONObject(k);
                    // The id's characters are read as ISO-8859-1 bytes and decoded again as UTF-8.
                    // The result is stored under "eid", and a digit-converted copy is stored under
                    // "id".
                    String s4 = new String(jsonobject1.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String s5 = PersianDigitFormatter.toPersianDigits(s4);
                    String s6 = jsonobject1.getString("adres1");
                    // The price must be a plain integer string. "%,d" then groups it before the
                    // digits are converted, so 1500000 becomes 1,500,000.
                    long price1 = Long.parseLong(jsonobject1.getString("geymat"));
                    String s9 = PersianDigitFormatter.toPersianDigits(jsonobject1.getString("tarikh"));
                    String s10 = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(price1)
                    }));
                    String s11 = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(Long.parseLong(jsonobject1.getString("ejare")))
                    }));
                    String s12 = PersianDigitFormatter.toPersianDigits(jsonobject1.getString("zirbana"));
                    String s13 = jsonobject1.getString("javaz");
                    String s14 = jsonobject1.getString("teraffic");
                    // These keys must match the from-array in ShopRentListUpdater, or the value is
                    // never bound to a view.
                    HashMap hashmap = new HashMap();
                    hashmap.put("eid", s4);
                    hashmap.put("id", s5);
                    hashmap.put("adres1", s6);
                    hashmap.put("tarikh", s9);
                    hashmap.put("geymat", s10);
                    hashmap.put("ejare", s11);
                    hashmap.put("zirbana", s12);
                    hashmap.put("javaz", s13);
                    hashmap.put("teraffic", s14);
                    shopRent.items.add(hashmap);
                }

                AllProductsShopRent allproductsshoprent1 = shopRent;
                allproductsshoprent1.pageSize = 8 + allproductsshoprent1.pageSize;
            }
            else
            {
                // This branch copies whatever is left, which may be fewer than 8 rows or none.
                // pageSize still grows by 8, so it can pass length(): length 30 and pageSize 24
                // copies rows 24 to 29 and sets pageSize to 32.
                for (int i = shopRent.pageSize; i < shopRent.shopsArray.length(); i++)
                {
                    JSONObject jsonobject = shopRent.shopsArray.getJSONObject(i);
                    String s = new String(jsonobject.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                    String s1 = PersianDigitFormatter.toPersianDigits(s);
                    String s2 = jsonobject.getString("adres1");
                    long price = Long.parseLong(jsonobject.getString("geymat"));
                    String s3 = PersianDigitFormatter.toPersianDigits(jsonobject.getString("tarikh"));
                    String s7 = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(price)
                    }));
                    String s8 = PersianDigitFormatter.toPersianDigits(String.format("%,d", new Object[]{
                        Long.valueOf(Long.parseLong(jsonobject.getString("ejare")))
                    }));
                    String s15 = PersianDigitFormatter.toPersianDigits(jsonobject.getString("zirbana"));
                    String s16 = jsonobject.getString("javaz");
                    String s17 = jsonobject.getString("teraffic");
                    HashMap hashmap1 = new HashMap();
                    hashmap1.put("eid", s);
                    hashmap1.put("id", s1);
                    hashmap1.put("adres1", s2);
                    hashmap1.put("tarikh", s3);
                    hashmap1.put("geymat", s7);
                    hashmap1.put("ejare", s8);
                    hashmap1.put("zirbana", s15);
                    hashmap1.put("javaz", s16);
                    hashmap1.put("teraffic", s17);
                    shopRent.items.add(hashmap1);
                }

                AllProductsShopRent allproductsshoprent = shopRent;
                allproductsshoprent.pageSize = 8 + allproductsshoprent.pageSize;
            }
        }
        catch (JSONException | NumberFormatException jsonexception)
        {
            jsonexception.printStackTrace();
            shopRent.pageSize = 8 + shopRent.pageSize;
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
            shopRent.pageSize = 8 + shopRent.pageSize;
        }
        // The result is always null; onPostExecute relies only on the call having finished.
        return null;
    }

    protected void showProducts(String s)
    {
        // This is the dialog created in onPreExecute. It is dismissed before the list is rebuilt.
        shopRent.progressDialog.dismiss();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the updater at once.
        shopRent.runOnUiThread(new ShopRentListUpdater(this));
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // Callers must pass a String[], such as new String[0], or this cast fails.
        return loadProducts((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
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
