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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as EditProductTask for the shop screen. The field named task holds the EditProductshop
 * activity, whose fields are read and written throughout.
 */
class EditProductShopTask extends AsyncTask<String, String, String> {
	
	final EditProductshop task;
	
	EditProductShopTask(final EditProductshop task) {
		this.task = task;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		task.loadingDialog= new ProgressDialog(task);    	 
		task.loadingDialog.setMessage("در حال بارگزاری ....");
		task.loadingDialog.setIndeterminate(false);
		// This dialog can be cancelled with back while loading. showProduct still runs afterwards
		// and calls dismiss on it.
		task.loadingDialog.setCancelable(true);
	    task.loadingDialog.show();
	}

	@Override
	protected String doInBackground(final String... args) {
		try {
			// Building Parameters
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Runs off the UI thread. productJson is stored only when success is 1, taking the
			// first product.
			params.add(new BasicNameValuePair("id", task.productId));
			final JSONObject json = task.dataStore.request(EditProductshop.productUrl,
					"GET", params);
			Log.d("Single Product Details", json.toString());
			final int success = json.getInt("success");
			if (success == 1) {
				final JSONArray jArray = json.getJSONArray("product");
				task.productJson = jArray.getJSONObject(0);	
			}
		} catch (JSONException ex) {
			// A malformed response is logged and swallowed. The result is always null.
			ex.printStackTrace();
		}
		return null;
	}

	protected void showProduct(final String file_url) {
		
		task.loadingDialog.dismiss();
		
		// Created on the UI thread and set together with active before the timer thread starts,
		// which reads both on its first pass.
		task.uiHandler = new Handler();
		task.active = true;
		// cycles the header pictures every 5 seconds while active
		new Thread(new ShopImageSlideTimer(this)).start();
		
		
		task.infoLabel3 = (TextView) task.findViewById(R.id.id);
		
		
		task.infoLabel4 = (TextView) task.findViewById(R.id.tarikh);
		task.infoLabel5 = (TextView) task.findViewById(R.id.adres1);;
		task.infoLabel6 = (TextView) task.findViewById(R.id.mantage);
		
	
		task.infoLabel7 = (TextView) task.findViewById(R.id.mog);
		
		task.infoLabel8 = (TextView) task.findViewById(R.id.tabageall);
		task.infoLabel9 = (TextView) task.findViewById(R.id.vahedi);
	
		task.infoLabel10 = (TextView) task.findViewById(R.id.tabage);
		
		
		task.infoLabel13 = (TextView) task.findViewById(R.id.vahed);
		task.infoLabel16 = (TextView) task.findViewById(R.id.zirbana);
		
		task.infoLabel27 = (TextView) task.findViewById(R.id.tarikhend);
		task.infoLabel28 = (TextView) task.findViewById(R.id.texttakhlie);
		task.infoLabel24= (TextView) task.findViewById(R.id.garardad);
	
		task.infoLabel11= (TextView) task.findViewById(R.id.dang);
		task.infoLabel12= (TextView) task.findViewById(R.id.textdang);
		task.infoLabel26= (TextView) task.findViewById(R.id.vaziyatf);
		task.infoLabel25= (TextView) task.findViewById(R.id.textvaziyatf);
		task.infoLabel19= (TextView) task.findViewById(R.id.ab);
		task.infoLabel18= (TextView) task.findViewById(R.id.telph);
		task.infoLabel20= (TextView) task.findViewById(R.id.barg);
		
		task.infoLabel1= (TextView) task.findViewById(R.id.kol);
		task.infoLabel2= (TextView) task.findViewById(R.id.metriM);
		
		task.infoLabel17= (TextView) task.findViewById(R.id.javaz);
		task.infoLabel23= (TextView) task.findViewById(R.id.kar);
		task.infoLabel22= (TextView) task.findViewById(R.id.teraffic);
		task.infoLabel15= (TextView) task.findViewById(R.id.geymat);
		task.infoLabel14= (TextView) task.findViewById(R.id.metri);
		task.infoLabel21= (TextView) task.findViewById(R.id.gaz);
	   
		
		// feature check marks
		task.shopImage7= (ImageView) task.findViewById(R.id.imagetelph);
		task.shopImage2= (ImageView) task.findViewById(R.id.imagebarg);
		task.shopImage5= (ImageView) task.findViewById(R.id.imagekar);
		task.shopImage6= (ImageView) task.findViewById(R.id.imagegaz);
		task.shopImage1= (ImageView) task.findViewById(R.id.imageab);
		task.shopImage3= (ImageView) task.findViewById(R.id.imagejavaz);
		
		task.shopImage4= (ImageView) task.findViewById(R.id.imageteraffic);
		
		

		// No listing loaded (success other than 1, or a malformed answer): the layout stays as it is.
		if (task.productJson == null) {
			return;
		}
		// A missing key throws JSONException, and a price that is not a whole number
		// NumberFormatException; either skips every later view and applyLabelFonts. Earlier views
		// keep their new text.
		try {
			task.infoLabel3.setTypeface(task.fontTypeface);
			task.infoLabel3.setText(PersianTextUtil.reshape(task.productJson.getString("id")));
			
			task.infoLabel4.setTypeface(task.fontTypeface);
			task.infoLabel4.setText(PersianTextUtil.reshape(task.productJson.getString("tarikh")));
			
			task.infoLabel5.setTypeface(task.fontTypeface);
			task.infoLabel5.setText(PersianTextUtil.reshape(task.productJson.getString("adres1")));
			
			task.infoLabel6.setTypeface(task.fontTypeface);
			task.infoLabel6.setText(PersianTextUtil.reshape(task.productJson.getString("mantage")));
			
			task.infoLabel7.setTypeface(task.fontTypeface);
			task.infoLabel7.setText(PersianTextUtil.reshape(task.productJson.getString("mog")));
			
			task.infoLabel8.setTypeface(task.fontTypeface);
			task.infoLabel8.setText(PersianTextUtil.reshape(task.productJson.getString("tabageall")));
			
			task.infoLabel10.setTypeface(task.fontTypeface);
			task.infoLabel10.setText(PersianTextUtil.reshape(task.productJson.getString("tabage")));
			
		
			task.infoLabel9.setTypeface(task.fontTypeface);
			task.infoLabel9.setText(PersianTextUtil.reshape(task.productJson.getString("vahedi")));
			
			task.infoLabel13.setTypeface(task.fontTypeface);
			task.infoLabel13.setText(PersianTextUtil.reshape(task.productJson.getString("vahed")));
			

			
			task.infoLabel24.setTypeface(task.fontTypeface);
			// garardad is shown with a fixed suffix appended after conversion.
			task.infoLabel24.setText(PersianTextUtil.reshape(task.productJson.getString("garardad")) + " "+"سال");
			
			task.infoLabel16.setTypeface(task.fontTypeface);
			task.infoLabel16.setText(PersianTextUtil.reshape(task.productJson.getString("zirbana")));
			
			task.infoLabel18.setTypeface(task.fontTypeface);
			task.infoLabel18.setText(PersianTextUtil.reshape(task.productJson.getString("telph")));
			
			
			
			// For "rent" the dang and vaziyatf rows are hidden, the end-date rows are shown, and
			// infoLabel14 gets ejare instead of metri. dang and vaziyatf are filled only for other
			// goals.
			if (task.goalExtra.equals("rent")) {
			
				task.infoLabel12.setVisibility(View.INVISIBLE);
				task.infoLabel11.setVisibility(View.INVISIBLE);
				task.infoLabel25.setVisibility(View.INVISIBLE);
				task.infoLabel26.setVisibility(View.INVISIBLE);
				
				
				task.infoLabel27.setVisibility(View.VISIBLE);
				task.infoLabel28.setVisibility(View.VISIBLE);
				
				task.infoLabel27.setTypeface(task.fontTypeface);
				task.infoLabel27.setText(PersianTextUtil.reshape(task.productJson.getString("tarikhend")));

				// ejare, metri and geymat must be plain integers in long range. Otherwise
				// NumberFormatException is caught below with JSONException.
				long ejare=	Long.parseLong(	task.productJson.getString("ejare"));
				
				 task.infoLabel14.setTypeface(task.fontTypeface);
				 task.infoLabel14.setText(PersianTextUtil.reshape(String.format("%,d", ejare)));

				task.infoLabel2.setTypeface(task.fontTypeface);
				task.infoLabel2.setText(PersianTextUtil.reshape("اجاره"));

				task.infoLabel1.setTypeface(task.fontTypeface);
				task.infoLabel1.setText(PersianTextUtil.reshape("رهن"));
			}else{
			
				long metri=	Long.parseLong(	task.productJson.getString("metri"));
				
				 task.infoLabel14.setTypeface(task.fontTypeface);
				 task.infoLabel14.setText(PersianTextUtil.reshape(String.format("%,d", metri)));
				 
				 task.infoLabel11.setTypeface(task.fontTypeface);
				 task.infoLabel11.setText(PersianTextUtil.reshape(task.productJson.getString("dang")));

				 task.infoLabel2.setTypeface(task.fontTypeface);
				 task.infoLabel2.setText(PersianTextUtil.reshape("\u0645\u062a\u0631\u06cc"));

				task.infoLabel1.setTypeface(task.fontTypeface);
				task.infoLabel1.setText(PersianTextUtil.reshape("\u06a9\u0644"));
				
				task.infoLabel26.setTypeface(task.fontTypeface);
				task.infoLabel26.setText(PersianTextUtil.reshape(task.productJson.getString("vaziyatf")));
			}
			
           
			long geymatInt=Long.parseLong(task.productJson.getString("geymat"));
			
		
				
				task.infoLabel15.setTypeface(task.fontTypeface);
				task.infoLabel15.setText(PersianTextUtil.reshape(String.format("%,d", geymatInt)));

				
				// Exact string match only. A non-match leaves the layout's default image.
				if (task.productJson.getString("ab").equals("دارد")) {
					task.shopImage1.setImageResource(R.drawable.check_tik);
				}
				
				
				if (task.productJson.getString("barg").equals("دارد")) {
	task.shopImage2.setImageResource(R.drawable.check_tik);
				}
				
				
			
				if (task.productJson.getString("kar").equals("دارد")) {
				task.shopImage5.setImageResource(R.drawable.check_tik);
				}
				
				
				if (task.productJson.getString("javaz").equals("دارد")) {
					task.shopImage3.setImageResource(R.drawable.check_tik);
				}
				
				if (task.productJson.getString("gaz").equals("دارد")) {
					task.shopImage6.setImageResource(R.drawable.check_tik);
				}
				
				if (task.productJson.getString("teraffic").equals("دارد")) {
				task.shopImage4.setImageResource(R.drawable.check_tik);
				}
				
				
				task.applyLabelFonts();	
			
			
		} catch (JSONException | NumberFormatException jSONException) {
			jSONException.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(String file_url) {
		// Runs on the UI thread. file_url is always null.
		showProduct(file_url);
	}

}
