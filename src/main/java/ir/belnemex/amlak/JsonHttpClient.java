/*
 * Sends a GET or POST with form parameters and parses the reply body as one JSON object. request
 * resets the three static fields, executes the call to get the response stream, reads it line by
 * line into response, then parses that into json and returns it. Any failure along the way is
 * logged and leaves the empty object in place. The body is decoded as ISO-8859-1, so callers
 * re-decode text that needs UTF-8.
 */
package ir.belnemex.amlak;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * stream, json and response are static, so they are shared by all instances; each request starts
 * them afresh.
 */
public class JsonHttpClient {

    static InputStream stream = null;
    static JSONObject json = null;
    static String response = "";

    public JSONObject request(String url, String method, List<NameValuePair> params) {
        // A request that fails reads no stream and returns an empty object, never the previous
        // call's result, so callers find no "success" in it.
        stream = null;
        response = "";
        json = new JSONObject();
        try {
            // POST sends params as a UTF-8 form-encoded body; GET appends them to the URL instead.
            if (method == "POST") {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                stream = httpEntity.getContent();
            }
            else if (method == "GET") {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String paramString = URLEncodedUtils.format(params, "utf-8");
                // Only the local url changes, for example to base?ad1=x&kh=2 for two params.
                url += "?" + paramString;
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                stream = httpEntity.getContent();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // ISO-8859-1 maps every byte to one char, so no byte is lost before callers re-decode;
            // a null stream left by a failed request throws here and is logged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets a \n put back.
                sb.append(line + "\n");
            }
            stream.close();
            // response stays empty if reading failed before this point.
            response = sb.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }
        try {
            // If parsing fails, the empty object set above is returned.
            json = new JSONObject(response);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return json;
    }
}
