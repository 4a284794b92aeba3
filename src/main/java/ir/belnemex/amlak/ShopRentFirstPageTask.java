/*
 * Runs a filtered search for rental shops and shows the first eight results. onPreExecute shows a
 * search progress dialog. doInBackground sends the activity's filter fields as GET parameters to
 * SearchProductsShopRent.url and stores the returned products array and the first page of display
 * maps on the activity. onPostExecute dismisses the dialog and runs ShopRentFirstPageUi.
 * ShopRentNextPageTask later reads the same products array and items list for further pages.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

    class ShopRentFirstPageTask extends AsyncTask<String, String, String> {
        final SearchProductsShopRent rent;

        ShopRentFirstPageTask(SearchProductsShopRent rent) {
            this.rent = rent;
        }

        /*
         * ShopRent Backgroud
         */
        protected String loadProducts(String... args) {

            // Each filter field goes out under a fixed parameter name: ad1 for the address,
            // ge1/ge2 for the price range, ej1/ej2 for the rent range, zi1/zi2 for the area range,
            // te for traffic and ja for javaz.
            List params = new ArrayList();
            params.add(new BasicNameValuePair("ad1", this.rent.address));
            params.add(new BasicNameValuePair("ge1", this.rent.minPrice));
            params.add(new BasicNameValuePair("ge2", this.rent.maxPrice));
            params.add(new BasicNameValuePair("ej1", this.rent.minRent));
            params.add(new BasicNameValuePair("ej2", this.rent.maxRent));
            params.add(new BasicNameValuePair("zi1", this.rent.minArea));
            params.add(new BasicNameValuePair("zi2", this.rent.maxArea));
            params.add(new BasicNameValuePair("te", this.rent.traffic));
            params.add(new BasicNameValuePair("ja", this.rent.javaz));

            JSONObject json = this.rent.serverHelper.request(SearchProductsShopRent.url, "GET", params);
            Log.d("All Products: ", (json).toString());
            try {
                // Unlike the all-products loader, a success value other than 1 shows no message
                // and leaves products and items as they were.
                if (json.getInt("success") == 1) {
                    this.rent.products = json.getJSONArray("products");

                    // Only indexes 0 to 7 are read. A JSONException at any index, including one
                    // past the end of a shorter result, stops the loop and keeps the rows added so
                    // far.
                    for (int i = 0; i < 8; i++) {
                        JSONObject c = this.rent.products.getJSONObject(i);
                        // The ISO-8859-1 round trip re-decodes UTF-8 text that arrived as Latin-1
                        // characters. eid is kept in this form for the row's eid view, and csid is
                        // its digit-formatted copy for display.
                        String eid = new String(c.getString("id").getBytes("ISO-8859-1"), "UTF-8");
                        String csid = PersianDigitFormatter.toPersianDigits(eid);
                        String adres1 = c.getString("adres1");
                        // geymat and ejare must be integer strings in long range; a
                        // NumberFormatException ends the page like a JSON error.
                        long price = Long.parseLong(c.getString("geymat"));
                        String tarikh = PersianDigitFormatter.toPersianDigits(c.getString("tarikh"));
                        String geymat = PersianDigitFormatter.toPersianDigits(String.format("%,d", price));
                        // Rent is grouped the same way as price, e.g. 45000000 becomes 45,000,000
                        // under an English locale.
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

                }
            } catch (JSONException | UnsupportedEncodingException | NumberFormatException e1) {
                // Failures are only logged, and the UI stage still runs with whatever items hold.
                e1.printStackTrace();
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
            this.rent.progressDialog.setMessage("در حال جستجو ...");
            this.rent.progressDialog.setIndeterminate(false);
            this.rent.progressDialog.setCancelable(false);
            this.rent.progressDialog.show();
        }

        /*
         * After Load PageLoad Ui
         */
        protected void finishLoading(String result) {
            // This is called on the UI thread, so the runnable runs at once and the dialog is gone
            // before the list is rebound.
            this.rent.progressDialog.dismiss();
            this.rent.runOnUiThread(new ShopRentFirstPageUi(this));
        }

        @Override
        protected String doInBackground(String... args) {
            return loadProducts(args);
        }

        @Override
        protected void onPostExecute(String result) {
            finishLoading(result);
        }
    }
