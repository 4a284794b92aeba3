/*
 * Appends the next page of shop-rent search results from the products array that
 * ShopRentFirstPageTask already fetched, without a new network request. It shows a progress
 * dialog, then builds display maps for up to eight more products into a fresh copy of items while
 * advancing pageSize. Finally it runs ShopRentNextPageUi to rebind the list. pageSize counts the
 * products already turned into rows, and ShopRentFirstScrollListener compares it with the array
 * length to decide whether another page exists.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

    class ShopRentNextPageTask extends AsyncTask<String, String, String> {
        final SearchProductsShopRent rent;

        ShopRentNextPageTask(SearchProductsShopRent rent) {
            this.rent = rent;
        }

        /*
         * ShopRent Backgroud
         */
        protected String loadNextPage(String... args) {

            // A copy to fill: the shown adapter's list must only change on the UI thread.
            this.rent.items = new ArrayList(this.rent.items);
            try {

                // A full page needs eight unread products. With 20 products, pageSize 8 gives 16
                // <= 20 and reads rows 8 to 15. With pageSize 16 the test 24 <= 20 fails, so the
                // else branch reads the tail.
                if (this.rent.pageSize + 8 <= this.rent.products.length()) {
                    for (int i = this.rent.pageSize; i < this.rent.pageSize + 8; i++) {
                        JSONObject c = this.rent.products.getJSONObject(i);
                        // eid stays as the re-decoded raw id for the row's eid view, and csid is
                        // its digit-formatted copy for display.
                        String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                        String csid = PersianDigitFormatter.toPersianDigits(eid);
                        String adres1 = c.getString("adres1");
                        // Parsing matches the first page: geymat and ejare must be integer strings
                        // in long range, and a NumberFormatException ends the page.
                        long price = Long.parseLong(c.getString("geymat"));
                        String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                        String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", price));
                        String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", Long.parseLong(c.getString("ejare"))));
                        String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                        String javaz = c.getString("javaz");
                        String teraffic = c.getString("teraffic");
                        HashMap map = new HashMap();
                        map.put("eid", eid);
                        map.put("id", csid);
                        map.put("adres1", adres1);
                        map.put("tarikh", tarikh);
                        map.put("geymat", geymat);
                        map.put("zirbana", zirbana);
                        map.put("javaz", javaz);
                        map.put("ejare", ejare);
                        map.put("teraffic", teraffic);
                        this.rent.items.add(map);
                    }
                    this.rent.pageSize+=8;
                } else {
                    // Reads only the remaining rows, e.g. 16 to 19 of 20. Since pageSize + 8
                    // already exceeds the length, adding 8 afterwards leaves pageSize above the
                    // array length, and the scroll listener then starts no more pages.
                    for (int i = this.rent.pageSize; i < this.rent.products.length(); i++) {
                        JSONObject c = this.rent.products.getJSONObject(i);
                        String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                        String csid = PersianDigitFormatter.toPersianDigits(eid);
                        String adres1 = c.getString("adres1");
                        long price = Long.parseLong(c.getString("geymat"));
                        String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                        String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", price));
                        String ejare = PersianDigitFormatter.toPersianDigits(String.format("%,d", Long.parseLong(c.getString("ejare"))));
                        String zirbana = PersianDigitFormatter.toPersianDigits(c.getString("zirbana"));
                        String javaz = c.getString("javaz");
                        String teraffic = c.getString("teraffic");
                        HashMap map = new HashMap();
                        map.put("eid", eid);
                        map.put("id", csid);
                        map.put("adres1", adres1);
                        map.put("tarikh", tarikh);
                        map.put("geymat", geymat);
                        map.put("zirbana", zirbana);
                        map.put("javaz", javaz);
                        map.put("ejare", ejare);
                        map.put("teraffic", teraffic);
                        this.rent.items.add(map);
                    }
                    this.rent.pageSize+=8;
                }
            } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
                e.printStackTrace();
                // On failure pageSize still advances by 8, so the next scroll moves past the
                // failing page instead of retrying it. Rows added before the error stay in items.
                this.rent.pageSize+=8;
            }

            return null;
        }

        /*
         * On pre execute Show Dialog . In progress
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.rent.progressDialog = new ProgressDialog(this.rent);
            this.rent.progressDialog.setMessage("در حال دریافت اطلاعات بیشتر ...");
            this.rent.progressDialog.setIndeterminate(false);
            this.rent.progressDialog.setCancelable(false);
            this.rent.progressDialog.show();
        }

        /*
         * After Load PageLoad Ui
         */
        protected void finishLoading(String result) {
            // ShopRentNextPageUi runs at once on this UI thread and swaps in an adapter over the
            // copied items list.
            this.rent.progressDialog.dismiss();
            this.rent.runOnUiThread(new ShopRentNextPageUi(this));
        }

        @Override
        protected String doInBackground(String... args) {
            return loadNextPage(args);
        }

        @Override
        protected void onPostExecute(String result) {
            finishLoading(result);
        }
    }
