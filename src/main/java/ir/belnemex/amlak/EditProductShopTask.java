/*
 * Fetches one listing by the activity's productId on a worker thread, then fills EditProductshop's
 * detail screen from it on the UI thread. onPreExecute shows a loading dialog, and doInBackground
 * keeps the first record of the server answer in activity.productJson. onPostExecute hands control
 * to showProduct, which closes the dialog, starts the picture slideshow, binds each label and
 * check-mark view to an activity field and writes listing values into them. All state is kept on
 * the activity, which ShopImageSlideTimer also reaches through this task.
 */
package ir.belnemex.amlak;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as EditProductTask for the shop screen. The EditProductshop activity's fields are read
 * and written throughout.
 */
class EditProductShopTask extends AsyncTask<String, String, String> {
	
	/**
	 * Read for productId, serverHelper, goalExtra and fontTypeface, and written for loadingDialog,
	 * productJson, uiHandler, active and each view field; the shop slideshow classes reach the
	 * activity through it.
	 */
	final EditProductshop activity;
	
	EditProductShopTask(final EditProductshop activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground; the dialog is kept on the activity because
		// showProduct dismisses it from there after the request.
		activity.loadingDialog= new ProgressDialog(activity);    	 
		activity.loadingDialog.setMessage("در حال بارگزاری ....");
		activity.loadingDialog.setIndeterminate(false);
		// Cancelable, so the back key can close the dialog early; nothing here cancels the task,
		// so the request still finishes and showProduct still runs.
		activity.loadingDialog.setCancelable(true);
	    activity.loadingDialog.show();
	}

	@Override
	protected String doInBackground(final String... args) {
		// Runs on a worker thread, so it only touches data: productId goes out as the id parameter
		// of a GET to productUrl through serverHelper.request.
		try {
			// Building Parameters
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", activity.productId));
			final JSONObject json = activity.serverHelper.request(EditProductshop.productUrl,
					"GET", params);
			Log.d("Single Product Details", json.toString());
			// Only a success value of 1 stores a record, and only element 0 of the product array;
			// any other value leaves productJson as it was.
			if (json.getInt("success") == 1) {
				activity.productJson = json.getJSONArray("product").getJSONObject(0);	
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Called from onPostExecute, so it runs on the UI thread; new Handler() therefore binds
	 * uiHandler to the main looper, where each slideshow step runs.
	 */
	protected void showProduct(final String result) {
		
		// Dismissed first, so the dialog closes even when no listing arrived and the method
		// returns early below.
		activity.loadingDialog.dismiss();
		
		// ShopImageSlideTimer loops only while active is true and posts each step through
		// uiHandler, so both are set before its thread starts.
		activity.uiHandler = new Handler();
		activity.active = true;
		// cycles the header pictures every 5 seconds while active
		new Thread(new ShopImageSlideTimer(this)).start();
		
		
		// Views are looked up before the productJson check, so these fields are set even when
		// nothing loaded.
		activity.idLabel = (TextView) activity.findViewById(R.id.id);
		
		
		activity.tarikhLabel = (TextView) activity.findViewById(R.id.tarikh);
		activity.adres1Label = (TextView) activity.findViewById(R.id.adres1);;
		activity.mantageLabel = (TextView) activity.findViewById(R.id.mantage);
		
	
		activity.mogLabel = (TextView) activity.findViewById(R.id.mog);
		
		activity.tabageallLabel = (TextView) activity.findViewById(R.id.tabageall);
		activity.vahediLabel = (TextView) activity.findViewById(R.id.vahedi);
	
		activity.tabageLabel = (TextView) activity.findViewById(R.id.tabage);
		
		
		activity.vahedLabel = (TextView) activity.findViewById(R.id.vahed);
		activity.zirbanaLabel = (TextView) activity.findViewById(R.id.zirbana);
		
		activity.tarikhendLabel = (TextView) activity.findViewById(R.id.tarikhend);
		// takhlieCaption and tarikhendLabel are made visible only in the rent branch below; other
		// goals keep the visibility the layout gives them.
		activity.takhlieCaption = (TextView) activity.findViewById(R.id.texttakhlie);
		activity.garardadLabel= (TextView) activity.findViewById(R.id.garardad);
	
		activity.dangLabel= (TextView) activity.findViewById(R.id.dang);
		activity.dangCaption= (TextView) activity.findViewById(R.id.textdang);
		activity.vaziyatfLabel= (TextView) activity.findViewById(R.id.vaziyatf);
		activity.vaziyatfCaption= (TextView) activity.findViewById(R.id.textvaziyatf);
		activity.abLabel= (TextView) activity.findViewById(R.id.ab);
		activity.telphLabel= (TextView) activity.findViewById(R.id.telph);
		activity.bargLabel= (TextView) activity.findViewById(R.id.barg);
		
		activity.kolLabel= (TextView) activity.findViewById(R.id.kol);
		activity.metriMLabel= (TextView) activity.findViewById(R.id.metriM);
		
		activity.javazLabel= (TextView) activity.findViewById(R.id.javaz);
		activity.karLabel= (TextView) activity.findViewById(R.id.kar);
		activity.terafficLabel= (TextView) activity.findViewById(R.id.teraffic);
		activity.geymatLabel= (TextView) activity.findViewById(R.id.geymat);
		activity.metriLabel= (TextView) activity.findViewById(R.id.metri);
		activity.gazLabel= (TextView) activity.findViewById(R.id.gaz);
	   
		
		// feature check marks
		activity.telphImage= (ImageView) activity.findViewById(R.id.imagetelph);
		activity.bargImage= (ImageView) activity.findViewById(R.id.imagebarg);
		activity.karImage= (ImageView) activity.findViewById(R.id.imagekar);
		activity.gazImage= (ImageView) activity.findViewById(R.id.imagegaz);
		activity.abImage= (ImageView) activity.findViewById(R.id.imageab);
		activity.javazImage= (ImageView) activity.findViewById(R.id.imagejavaz);
		
		activity.terafficImage= (ImageView) activity.findViewById(R.id.imageteraffic);
		
		

		// No listing loaded (success other than 1, or a malformed answer): the layout stays as it is.
		if (activity.productJson == null) {
			return;
		}
		// A missing key throws JSONException, and a price that is not a whole number
		// NumberFormatException; either skips every later view and applyLabelFonts. Earlier views
		// keep their new text.
		try {
			// Each label gets the shared fontTypeface, then its value through
			// PersianTextUtil.reshape, in this order of keys.
			activity.idLabel.setTypeface(activity.fontTypeface);
			activity.idLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("id")));
			
			activity.tarikhLabel.setTypeface(activity.fontTypeface);
			activity.tarikhLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tarikh")));
			
			activity.adres1Label.setTypeface(activity.fontTypeface);
			activity.adres1Label.setText(PersianTextUtil.reshape(activity.productJson.getString("adres1")));
			
			activity.mantageLabel.setTypeface(activity.fontTypeface);
			activity.mantageLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("mantage")));
			
			activity.mogLabel.setTypeface(activity.fontTypeface);
			activity.mogLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("mog")));
			
			activity.tabageallLabel.setTypeface(activity.fontTypeface);
			activity.tabageallLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tabageall")));
			
			activity.tabageLabel.setTypeface(activity.fontTypeface);
			activity.tabageLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tabage")));
			
		
			activity.vahediLabel.setTypeface(activity.fontTypeface);
			activity.vahediLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("vahedi")));
			
			activity.vahedLabel.setTypeface(activity.fontTypeface);
			activity.vahedLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("vahed")));
			

			
			activity.garardadLabel.setTypeface(activity.fontTypeface);
			// Only the value is reshaped; a space and a fixed suffix are appended afterwards, so
			// garardad "5" gives reshape("5") + " " + the suffix.
			activity.garardadLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("garardad")) + " "+"سال");
			
			activity.zirbanaLabel.setTypeface(activity.fontTypeface);
			activity.zirbanaLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("zirbana")));
			
			activity.telphLabel.setTypeface(activity.fontTypeface);
			activity.telphLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("telph")));
			
			
			
			// For "rent" the dang and vaziyatf rows are hidden, the end-date rows are shown, and
			// metriLabel gets ejare instead of metri. dang and vaziyatf are filled only for other
			// goals.
			if (activity.goalExtra.equals("rent")) {
			
				// INVISIBLE keeps the space of these rows in the layout, so the screen does not
				// reflow the way View.GONE would make it.
				activity.dangCaption.setVisibility(View.INVISIBLE);
				activity.dangLabel.setVisibility(View.INVISIBLE);
				activity.vaziyatfCaption.setVisibility(View.INVISIBLE);
				activity.vaziyatfLabel.setVisibility(View.INVISIBLE);
				
				
				activity.tarikhendLabel.setVisibility(View.VISIBLE);
				activity.takhlieCaption.setVisibility(View.VISIBLE);
				
				activity.tarikhendLabel.setTypeface(activity.fontTypeface);
				activity.tarikhendLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tarikhend")));

				// ejare, metri and geymat must be plain integers in long range. Otherwise
				// NumberFormatException is caught below with JSONException.
				long ejare=	Long.parseLong(	activity.productJson.getString("ejare"));
				
				 activity.metriLabel.setTypeface(activity.fontTypeface);
				 // %,d groups digits with the default locale's separator before reshaping, e.g.
				 // ejare 1500000 shows as 1,500,000 in an English locale.
				 activity.metriLabel.setText(PersianTextUtil.reshape(String.format("%,d", ejare)));

				activity.metriMLabel.setTypeface(activity.fontTypeface);
				activity.metriMLabel.setText(PersianTextUtil.reshape("اجاره"));

				activity.kolLabel.setTypeface(activity.fontTypeface);
				activity.kolLabel.setText(PersianTextUtil.reshape("رهن"));
			}else{
			
				// For non-rent goals metriLabel shows metri instead of ejare, and the tarikhend
				// rows are neither shown nor filled.
				long metri=	Long.parseLong(	activity.productJson.getString("metri"));
				
				 activity.metriLabel.setTypeface(activity.fontTypeface);
				 activity.metriLabel.setText(PersianTextUtil.reshape(String.format("%,d", metri)));
				 
				 activity.dangLabel.setTypeface(activity.fontTypeface);
				 activity.dangLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("dang")));

				 activity.metriMLabel.setTypeface(activity.fontTypeface);
				 activity.metriMLabel.setText(PersianTextUtil.reshape("\u0645\u062a\u0631\u06cc"));

				activity.kolLabel.setTypeface(activity.fontTypeface);
				activity.kolLabel.setText(PersianTextUtil.reshape("\u06a9\u0644"));
				
				activity.vaziyatfLabel.setTypeface(activity.fontTypeface);
				activity.vaziyatfLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("vaziyatf")));
			}
			
           
			// geymat is parsed for every goal after the branch; if it fails, the branch's views
			// stay filled but no check mark is set.
			long geymatInt=Long.parseLong(activity.productJson.getString("geymat"));
			
		
				
				activity.geymatLabel.setTypeface(activity.fontTypeface);
				// Parsing into long lets prices beyond int range through, e.g. 3500000000 shows as
				// 3,500,000,000 with comma grouping.
				activity.geymatLabel.setText(PersianTextUtil.reshape(String.format("%,d", geymatInt)));

				
				// Each check mark is set only when its key holds exactly this literal; any other
				// value, even with extra spaces, leaves the layout's image in place.
				if (activity.productJson.getString("ab").equals("دارد")) {
					activity.abImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("barg").equals("دارد")) {
	activity.bargImage.setImageResource(R.drawable.check_tik);
				}
				
				
			
				if (activity.productJson.getString("kar").equals("دارد")) {
				activity.karImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("javaz").equals("دارد")) {
					activity.javazImage.setImageResource(R.drawable.check_tik);
				}
				
				if (activity.productJson.getString("gaz").equals("دارد")) {
					activity.gazImage.setImageResource(R.drawable.check_tik);
				}
				
				if (activity.productJson.getString("teraffic").equals("دارد")) {
				activity.terafficImage.setImageResource(R.drawable.check_tik);
				}
				
				
				activity.applyLabelFonts();	
			
			
		} catch (JSONException | NumberFormatException jSONException) {
			// Only the stack trace is printed; the dialog is already gone and no message reaches
			// the user.
			jSONException.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread. result is always null.
		showProduct(result);
	}

}
