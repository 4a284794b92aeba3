package ir.belnemex.amlak;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the spinner options from comboUrl in the background and fills tejari.spinner on the UI
 * thread.
 */
class TejariComboLoadTask extends AsyncTask
{

    final AllProductsTejari tejari;

    TejariComboLoadTask(AllProductsTejari tejari)
    {
        super();
        this.tejari = tejari;
    }

    protected String loadCombos(String[] args)
    {
        ArrayList arraylist = new ArrayList();
        // An empty parameter list makes this a plain GET.
        JSONObject jsonobject = tejari.serverHelper.request(AllProductsTejari.comboUrl, "GET", arraylist);
        Log.d("Spiner All combo: ", jsonobject.toString());
        try
        {
            // Any success value other than 1 leaves comboData unchanged and adds nothing to
            // productDetails.
            if (jsonobject.getInt("success") == 1)
            {
                // The combo options go into comboData, while the products are kept in productData.
                tejari.comboData = jsonobject.getJSONArray("combo");
                for (int k = 0; k < tejari.comboData.length(); k++)
                {
                    JSONObject entry = tejari.comboData.getJSONObject(k);
                    String combo = entry.getString("combomegdar");
                    HashMap hashmap = new HashMap();
                    hashmap.put("combomegdar", combo);
                    tejari.productDetails.add(hashmap);
                }

            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread and reads comboData, not productDetails. An entry that fails to
     * parse is skipped, and the rest are still added.
     */
    protected void fillCombos(String result)
    {
        for (int i = 0; i < tejari.comboData.length(); i++)
        {
            try
            {
                JSONObject jsonobject = tejari.comboData.getJSONObject(i);
                tejari.adapter.add(jsonobject.getString("combomegdar"));
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }

        // The filled adapter is wrapped in HeaderSpinnerAdapter with the nothing-selected row
        // layout.
        HeaderSpinnerAdapter headerspinneradapter = new HeaderSpinnerAdapter(tejari.adapter, R.layout.contact_spinner_row_nothing_selected, tejari);
        tejari.spinner.setAdapter(headerspinneradapter);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadCombos((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        fillCombos((String)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
