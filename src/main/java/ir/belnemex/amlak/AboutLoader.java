/*
 * Loads the about record in three steps. onPreExecute shows a progress dialog that cannot be
 * cancelled. doInBackground runs fetchAbout on a worker thread, which stores items and aboutJson
 * on the activity. onPostExecute then runs showAbout on the UI thread to set the text, build the
 * picture URLs and start the slideshow thread. All results live on the About instance, so
 * showAbout relies on what fetchAbout left there.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the about record in the background and fills the About screen from it when done.
 */
class AboutLoader extends AsyncTask {
    /**
     * The screen this task reads its HTTP client and URLs from, and writes its results to.
     */
    final About about;

    AboutLoader(About about) {
        this.about = about;
    }

    /**
     * Always returns null; the outcome is carried only by about.items and about.aboutJson.
     */
    protected String fetchAbout(String... args) {
        ArrayList params = new ArrayList<>();
        // params is empty, so the GET sends no extra values.
        JSONObject json = about.serverHelper.request(About.aboutUrl, "GET", params);
        Log.d("All Products: ", json.toString());

        try {
            // Only success == 1 stores results, and aboutJson is the first entry of "products". An
            // empty array throws JSONException, which is caught below.
            if (json.getInt("success") == 1) {
                Log.d("All Result: ", "success");
                about.items = json.getJSONArray("products");
                about.aboutJson = about.items.getJSONObject(0);
            }
            return null;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void showAbout(String message) {
        // Dismissed before any JSON read, so the non-cancelable dialog from onPreExecute closes
        // even if those reads fail.
        about.progressDialog.dismiss();
        // Nothing loaded (success other than 1, or no answer): no text and no slideshow.
        if (about.aboutJson == null) {
            return;
        }
        try {
            // A missing "text" key throws here and skips every picture URL, so values keeps its
            // nulls, yet the slideshow below still starts.
            String text = about.aboutJson.getString("text");
            TextView textView = (TextView) about.findViewById(R.id.text);
            textView.setTypeface(about.typeface);
            textView.setText(PersianTextUtil.reshape(text));

            if (!about.aboutJson.getString("pic1").equals(null))
                about.values[0] = about.websiteUrl + about.aboutJson.getString("pic1");
            if (!about.aboutJson.getString("pic2").equals(null))
                about.values[1] = about.websiteUrl + about.aboutJson.getString("pic2");
            if (!about.aboutJson.getString("pic3").equals(null))
                about.values[2] = about.websiteUrl + about.aboutJson.getString("pic3");

            // A record with no fourth picture (null or absent) shows the second one in its place.
            if (about.aboutJson.isNull("pic4"))
                about.values[3] = about.websiteUrl + about.aboutJson.getString("pic2");
            else
                about.values[3] = about.websiteUrl + about.aboutJson.getString("pic4");

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // onPostExecute runs on the main thread, so this Handler posts to the main looper. The
        // handler and active are both set before AboutSlideTimer starts.
        about.handler = new Handler();
        about.active = true;
        (new Thread(new AboutSlideTimer(this))).start();
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The raw Object[] is cast to String[]; About calls execute with new String[0], so the
        // cast holds.
        return fetchAbout((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        // fetchAbout always returns null, so result is null here and showAbout does not use it.
        showAbout((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread and kept on the activity so that showAbout can dismiss it.
        about.progressDialog = new ProgressDialog(about);
        about.progressDialog.setMessage("درحال بارگزاری .....");
        about.progressDialog.setIndeterminate(false);
        about.progressDialog.setCancelable(false);
        about.progressDialog.show();
    }
}
