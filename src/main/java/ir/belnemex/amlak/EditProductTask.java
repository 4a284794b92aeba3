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
 * Loads one listing by activity.productId in the background and fills the activity's views with
 * it. The task keeps no state of its own. It reads and writes fields of the activity.
 */
class EditProductTask extends AsyncTask<String, String, String> {
	
	final EditProductActivity activity;
	
	EditProductTask(final EditProductActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground. The dialog cannot be dismissed with back,
		// so it stays up until showProduct dismisses it after the request ends.
		activity.loadingDialog= new ProgressDialog(activity); 
		activity.loadingDialog.setMessage("در حال بارگزاری ....");
		activity.loadingDialog.setIndeterminate(false);
		activity.loadingDialog.setCancelable(false);
	    activity.loadingDialog.show();
	}

	@Override
	protected String doInBackground(final String... args) {
		try {
			// Building Parameters
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			// productId is read here on the worker thread, so it has to be assigned on the
			// activity before execute is called.
			params.add(new BasicNameValuePair("id", activity.productId));
			// This runs off the UI thread, so the result is only stored in productJson. All view
			// work waits for onPostExecute.
			final JSONObject json = activity.dataStore.request(EditProductActivity.productUrl,
					"GET", params);
			Log.d("Single Product Details", json.toString());
			final int success = json.getInt("success");
			// Only a success of 1 stores a product, and only the first element of the product
			// array is used. Any other value leaves productJson as it was, and the task still ends
			// normally.
			if (success == 1) {
				final JSONArray jArray = json.getJSONArray("product");
				activity.productJson = jArray.getJSONObject(0);	
			}
		} catch (JSONException ex) {
			// A malformed response is logged and swallowed. showProduct then runs with whatever
			// productJson holds (null when nothing was loaded).
			ex.printStackTrace();
		}
		// The result is always null, so file_url in showProduct is always null.
		return null;
	}

	protected void showProduct(final String file_url) {
		
		// Dismissed first, so the dialog is already closed if filling the views below throws.
		activity.loadingDialog.dismiss();
		
		// Created here on the UI thread so that posts from the timer thread run on the main
		// looper. It must exist before the timer thread starts, because that thread reads it on
		// its first pass.
		activity.uiHandler = new Handler();
		// Set before the thread starts. If it were still false, the timer loop would exit at once
		// and no picture would cycle.
		activity.active = true;
		// cycles the header pictures every 5 seconds while active
		new Thread(new ImageSlideTimer(this)).start();
		
		// Each id must name a TextView in the current layout, or the cast throws
		// ClassCastException. An id absent from the layout gives null, and the setTypeface call
		// below then throws NullPointerException.
		activity.infoLabel24 = (TextView) activity.findViewById(R.id.id);
		
		activity.tarikhLabel = (TextView) activity.findViewById(R.id.tarikh);
		activity.adres1Label = (TextView) activity.findViewById(R.id.adres1);
		activity.mantageLabel = (TextView) activity.findViewById(R.id.mantage);
		activity.infoLabel16 = (TextView) activity.findViewById(R.id.sen);
	
		activity.mogLabel = (TextView) activity.findViewById(R.id.mog);
		activity.khabLabel = (TextView) activity.findViewById(R.id.khab);
		activity.tabageallLabel = (TextView) activity.findViewById(R.id.tabageall);
		activity.vahediLabel = (TextView) activity.findViewById(R.id.vahedi);
	
		activity.namaLabel = (TextView) activity.findViewById(R.id.nama);
		activity.tabageLabel = (TextView) activity.findViewById(R.id.tabage);
	
		activity.vahedLabel = (TextView) activity.findViewById(R.id.vahed);
		activity.zirbanaLabel = (TextView) activity.findViewById(R.id.zirbana);
		activity.opLabel = (TextView) activity.findViewById(R.id.op);
	
		activity.kafLabel = (TextView) activity.findViewById(R.id.kaf);
		activity.servisLabel = (TextView) activity.findViewById(R.id.servis);
		activity.infoLabel20 = (TextView) activity.findViewById(R.id.tarikhend);
		activity.infoLabel21 = (TextView) activity.findViewById(R.id.texttakhlie);
		activity.infoLabel4 = (TextView) activity.findViewById(R.id.masahat);
		activity.infoLabel17 = (TextView) activity.findViewById(R.id.kabinet);
		activity.infoLabel15 = (TextView) activity.findViewById(R.id.melk);
		activity.infoLabel19 = (TextView) activity.findViewById(R.id.sanad);
		activity.infoLabel5 = (TextView) activity.findViewById(R.id.tarakom);
		activity.infoLabel6= (TextView) activity.findViewById(R.id.bar);
		
		
		activity.shofajLabel = (TextView) activity.findViewById(R.id.shofaj);
		activity.fanLabel = (TextView) activity.findViewById(R.id.fan);
		activity.kolerLabel = (TextView) activity.findViewById(R.id.koler);
		
		
		activity.shomineLabel = (TextView) activity.findViewById(R.id.shomine);
		activity.telphLabel = (TextView) activity.findViewById(R.id.telph);
		activity.parkingLabel = (TextView) activity.findViewById(R.id.parking);
		activity.parkLabel = (TextView) activity.findViewById(R.id.park);
		activity.anbariLabel = (TextView) activity.findViewById(R.id.anbari);
		
		activity.chilerLabel = (TextView) activity.findViewById(R.id.chiler);
		activity.infoLabel22= (TextView) activity.findViewById(R.id.kol);
		activity.infoLabel23= (TextView) activity.findViewById(R.id.metriM);
		activity.pakeyjLabel= (TextView) activity.findViewById(R.id.pakeyj);
		activity.infoLabel1= (TextView) activity.findViewById(R.id.asansor);
		
		activity.infoLabel2= (TextView) activity.findViewById(R.id.ayfon);
		activity.infoLabel3= (TextView) activity.findViewById(R.id.rimot);
		activity.geymatLabel= (TextView) activity.findViewById(R.id.geymat);
		activity.metriLabel= (TextView) activity.findViewById(R.id.metri);
		activity.infoLabel7= (TextView) activity.findViewById(R.id.hayat);
		activity.infoLabel8= (TextView) activity.findViewById(R.id.khalvat);
		activity.infoLabel9= (TextView) activity.findViewById(R.id.zamin);
		activity.infoLabel10= (TextView) activity.findViewById(R.id.pasiyo);
		activity.infoLabel11= (TextView) activity.findViewById(R.id.gazromizi);
		activity.infoLabel12= (TextView) activity.findViewById(R.id.teras);
		activity.infoLabel13= (TextView) activity.findViewById(R.id.hod);
		activity.infoLabel14= (TextView) activity.findViewById(R.id.sergat);
		
		// feature check marks
		activity.imageSlot15= (ImageView) activity.findViewById(R.id.imageanbari);
		activity.imageSlot9= (ImageView) activity.findViewById(R.id.imageasansor);
		activity.imageSlot10= (ImageView) activity.findViewById(R.id.imageayfon);
		activity.imageSlot7= (ImageView) activity.findViewById(R.id.imagechiler);
		activity.imageSlot14= (ImageView) activity.findViewById(R.id.imagefan);
		activity.imageSlot18= (ImageView) activity.findViewById(R.id.imagegazromizi);
		activity.imageSlot4= (ImageView) activity.findViewById(R.id.imagehayat);
		activity.imageSlot1= (ImageView) activity.findViewById(R.id.imagehod);
		activity.imageSlot5= (ImageView) activity.findViewById(R.id.imagekhalvat);
		activity.imageSlot13= (ImageView) activity.findViewById(R.id.imagekoler);
		activity.imageSlot8= (ImageView) activity.findViewById(R.id.imagepakeyj);
		activity.imageSlot16= (ImageView) activity.findViewById(R.id.imageparking);
		activity.imageSlot2= (ImageView) activity.findViewById(R.id.imagepasiyo);
		activity.imageSlot3= (ImageView) activity.findViewById(R.id.imagerimot);
		activity.imageSlot17= (ImageView) activity.findViewById(R.id.imagesergat);
		activity.imageSlot12= (ImageView) activity.findViewById(R.id.imageshofaj);
		activity.imageSlot11= (ImageView) activity.findViewById(R.id.imageshomine);
		activity.imageSlot19= (ImageView) activity.findViewById(R.id.imagetelph);
		activity.extraImage= (ImageView) activity.findViewById(R.id.imageteras);
		activity.imageSlot6= (ImageView) activity.findViewById(R.id.imagezamin);
		
		// No listing loaded (success other than 1, or a malformed answer): the layout stays as it is.
		if (activity.productJson == null) {
			return;
		}
		// A missing key makes getString throw JSONException, and a price that is not a whole number
		// NumberFormatException, which ends this block at that point. Views above keep their new
		// text, while the views below and applyLabelFonts are skipped.
		try {
			
			activity.infoLabel24.setTypeface(activity.fontTypeface);
			activity.infoLabel24.setText(PersianTextUtil.reshape(activity.productJson.getString("id")));
			
			activity.tarikhLabel.setTypeface(activity.fontTypeface);
			activity.tarikhLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tarikh")));

			activity.adres1Label.setTypeface(activity.fontTypeface);
			activity.adres1Label.setText(PersianTextUtil.reshape(activity.productJson.getString("adres1")));

			
			activity.mantageLabel.setTypeface(activity.fontTypeface);
			activity.mantageLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("mantage")));

			
			// A sen of "0" is shown as a fixed word instead of a number. Any other value is shown
			// with a fixed suffix appended after conversion.
			if (activity.productJson.getString("sen").equals("0")) {
				activity.infoLabel16.setTypeface(activity.fontTypeface);
				activity.infoLabel16.setText(PersianTextUtil.reshape("نوساز"));
			}else{
				activity.infoLabel16.setTypeface(activity.fontTypeface);
				activity.infoLabel16.setText(PersianTextUtil.reshape(activity.productJson.getString("sen")) + " "+"سال");
			}

			
		
			activity.mogLabel.setTypeface(activity.fontTypeface);
			activity.mogLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("mog")));

		
			activity.khabLabel.setTypeface(activity.fontTypeface);
			activity.khabLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("khab")));

			
			activity.tabageallLabel.setTypeface(activity.fontTypeface);
			activity.tabageallLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tabageall")));

		
			activity.tabageLabel.setTypeface(activity.fontTypeface);
			activity.tabageLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tabage")));

			
			activity.vahediLabel.setTypeface(activity.fontTypeface);
			activity.vahediLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("vahedi")));

			
			activity.vahedLabel.setTypeface(activity.fontTypeface);
			activity.vahedLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("vahed")));

			
			activity.namaLabel.setTypeface(activity.fontTypeface);
			activity.namaLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("nama")));

			
			
			activity.zirbanaLabel.setTypeface(activity.fontTypeface);
			activity.zirbanaLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("zirbana")));

			
			// The raw parking value goes to this text label. The same key also decides the parking
			// check mark below.
			activity.parkLabel.setTypeface(activity.fontTypeface);
			activity.parkLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("parking")));

			// Only a match sets the label. Otherwise it keeps the layout's text, and no typeface
			// is applied to it here.
			if (activity.productJson.getString("op").equals("دارد")) {
				activity.opLabel.setText("open");
			}
			
			activity.kafLabel.setTypeface(activity.fontTypeface);
			activity.kafLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("kaf")));

		
			activity.servisLabel.setTypeface(activity.fontTypeface);
			activity.servisLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("servis")));

			// goalExtra must not be null. For "rent" the end-date rows are shown, and metriLabel
			// carries ejare instead of metri with both captions changed to match. Every other goal
			// uses metri.
			if (activity.goalExtra.equals("rent")) {
				activity.infoLabel21.setVisibility(View.VISIBLE);
				activity.infoLabel20.setVisibility(View.VISIBLE);
				
				activity.infoLabel20.setTypeface(activity.fontTypeface);
				activity.infoLabel20.setText(PersianTextUtil.reshape(activity.productJson.getString("tarikhend")));

				// ejare, metri and geymat must be plain integers within long range. Any other text
				// throws NumberFormatException, caught with JSONException below.
				long ejare=	Long.parseLong(	activity.productJson.getString("ejare"));
				
				 activity.metriLabel.setTypeface(activity.fontTypeface);
				 // Grouping follows the default locale. For example, 2500000 becomes "2,500,000"
				 // in an English locale before conversion.
				 activity.metriLabel.setText(PersianTextUtil.reshape(String.format("%,d", ejare)));

				activity.infoLabel23.setTypeface(activity.fontTypeface);
				activity.infoLabel23.setText(PersianTextUtil.reshape("اجاره"));

				activity.infoLabel22.setTypeface(activity.fontTypeface);
				activity.infoLabel22.setText(PersianTextUtil.reshape("رهن"));
			}else{
			
				long metri=	Long.parseLong(	activity.productJson.getString("metri"));
				
				 activity.metriLabel.setTypeface(activity.fontTypeface);
				 activity.metriLabel.setText(PersianTextUtil.reshape(String.format("%,d", metri)));

				 activity.infoLabel23.setTypeface(activity.fontTypeface);
				 activity.infoLabel23.setText(PersianTextUtil.reshape("\u0645\u062a\u0631\u06cc"));

				activity.infoLabel22.setTypeface(activity.fontTypeface);
				activity.infoLabel22.setText(PersianTextUtil.reshape("\u06a9\u0644"));
			}
		
			activity.infoLabel17.setTypeface(activity.fontTypeface);
			activity.infoLabel17.setText(PersianTextUtil.reshape(activity.productJson.getString("kabinet")));

			
			
			activity.infoLabel15.setTypeface(activity.fontTypeface);
			activity.infoLabel15.setText(PersianTextUtil.reshape(activity.productJson.getString("melk")));

			activity.infoLabel19.setTypeface(activity.fontTypeface);
			activity.infoLabel19.setText(PersianTextUtil.reshape(activity.productJson.getString("sanad")));

			// These three fields are filled only for "sell". For any other goal they keep the
			// layout's text.
			if (activity.goalExtra.equals("sell")) {
				activity.infoLabel4.setTypeface(activity.fontTypeface);
				activity.infoLabel4.setText(PersianTextUtil.reshape(activity.productJson.getString("masahat")));

				activity.infoLabel5.setTypeface(activity.fontTypeface);
				activity.infoLabel5.setText(PersianTextUtil.reshape(activity.productJson.getString("tarakom")));

				activity.infoLabel6.setTypeface(activity.fontTypeface);
				activity.infoLabel6.setText(PersianTextUtil.reshape(activity.productJson.getString("bar")));

			}
			
			long geymatInt=Long.parseLong(activity.productJson.getString("geymat"));
			
		
				
				activity.geymatLabel.setTypeface(activity.fontTypeface);
				activity.geymatLabel.setText(PersianTextUtil.reshape(String.format("%,d", geymatInt)));

				
				// Each check compares the exact string, so extra spaces or another spelling leave
				// the mark off. A non-match never resets the image, so the layout's default stays.
				if (activity.productJson.getString("fan").equals("دارد")) {
					activity.imageSlot14.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("parking").equals("دارد")) {
					activity.imageSlot16.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("anbari").equals("دارد")) {
					activity.imageSlot15.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("telph").equals("دارد")) {
					activity.imageSlot19.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("koler").equals("دارد")) {
					activity.imageSlot13.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("shofaj").equals("دارد")) {
					activity.imageSlot12.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("shomine").equals("دارد")) {
					activity.imageSlot11.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("ayfon").equals("دارد")) {
					activity.imageSlot10.setImageResource(R.drawable.check_tik);
				}
				
				if (activity.productJson.getString("asansor").equals("دارد")) {
					activity.imageSlot9.setImageResource(R.drawable.check_tik);
				}
				
				if (activity.productJson.getString("pakeyj").equals("دارد")) {
					activity.imageSlot8.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("chiler").equals("دارد")) {
					activity.imageSlot7.setImageResource(R.drawable.check_tik);
					
				}
				
				if (activity.productJson.getString("zamin").equals("دارد")) {
					activity.imageSlot6.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("khalvat").equals("دارد")) {
					activity.imageSlot5.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("hayat").equals("دارد")) {
					activity.imageSlot4.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("rimot").equals("دارد")) {
					activity.imageSlot3.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("pasiyo").equals("دارد")) {
					activity.imageSlot2.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("gazromizi").equals("دارد")) {
					activity.imageSlot18.setImageResource(R.drawable.check_tik);
					
				}
				
				
				// teras uses extraImage, not a numbered slot.
				if (activity.productJson.getString("teras").equals("دارد")) {
					activity.extraImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("hod").equals("دارد")) {
					activity.imageSlot1.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("sergat").equals("دارد")) {
					activity.imageSlot17.setImageResource(R.drawable.check_tik);
					
				}
				
				// Reached only when every key above was present and every number parsed.
				activity.applyLabelFonts();	
			
		} catch (JSONException | NumberFormatException jSONException) {
			jSONException.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(String file_url) {
		// Called on the UI thread after doInBackground returns. The null result is passed through
		// unused.
		showProduct(file_url);
	}

}
