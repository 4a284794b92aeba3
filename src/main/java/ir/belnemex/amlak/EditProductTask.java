/*
 * Loads one property listing by the activity's productId on a worker thread, then fills
 * EditProductActivity's detail screen from it on the UI thread. onPreExecute shows a loading
 * dialog kept on the activity, doInBackground stores the first record of the answer in
 * activity.productJson, and onPostExecute hands over to showProduct. showProduct closes the
 * dialog, starts ImageSlideTimer, binds each label and check-mark view to an activity field and
 * writes listing values into them, with the rent and sell goals deciding which rows are shown and
 * filled. The activity holds all shared state, and the timer reaches it through this task.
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
 * Each load needs a new instance, since an AsyncTask can be executed only once.
 */
class EditProductTask extends AsyncTask<String, String, String> {
	
	/**
	 * Read for productId, serverHelper, goalExtra and fontTypeface, and written for loadingDialog,
	 * productJson, uiHandler, active and each view field; ImageSlideTimer reaches the activity
	 * through this field.
	 */
	final EditProductActivity activity;
	
	EditProductTask(final EditProductActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before the request; the dialog is stored on the activity so
		// showProduct can dismiss it there.
		activity.loadingDialog= new ProgressDialog(activity); 
		activity.loadingDialog.setMessage("در حال بارگزاری ....");
		activity.loadingDialog.setIndeterminate(false);
		// Not cancelable, so the back key cannot close it; the dialog stays until showProduct
		// dismisses it after the request.
		activity.loadingDialog.setCancelable(false);
	    activity.loadingDialog.show();
	}

	@Override
	protected String doInBackground(final String... args) {
		// Runs on a worker thread and touches no views: productId is sent as the id parameter of a
		// GET to productUrl through serverHelper.request.
		try {
			// Building Parameters
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", activity.productId));
			final JSONObject json = activity.serverHelper.request(EditProductActivity.productUrl,
					"GET", params);
			Log.d("Single Product Details", json.toString());
			// Only success 1 stores a record, and only element 0 of the product array; any other
			// value leaves productJson unchanged.
			if (json.getInt("success") == 1) {
				activity.productJson = json.getJSONArray("product").getJSONObject(0);	
			}
		} catch (JSONException ex) {
			// A malformed response is logged and swallowed. showProduct then runs with whatever
			// productJson holds (null when nothing was loaded).
			ex.printStackTrace();
		}
		// The result is always null, so showProduct always receives null.
		return null;
	}

	/**
	 * Runs on the UI thread, being called from onPostExecute; that lets it touch views and makes
	 * new Handler() bind uiHandler to the main looper, where ImageSlideStep then runs.
	 */
	protected void showProduct(final String result) {
		
		// Dismissed first, so the dialog closes even when nothing was loaded and the method
		// returns early.
		activity.loadingDialog.dismiss();
		
		// ImageSlideTimer loops only while active is true and posts each step through uiHandler,
		// so both are set before its thread starts.
		activity.uiHandler = new Handler();
		activity.active = true;
		// cycles the header pictures every 5 seconds while active
		new Thread(new ImageSlideTimer(this)).start();
		
		// All views are looked up before the productJson check, so the activity's view fields are
		// set even when no listing arrived; the slideshow runs in that case too.
		activity.idLabel = (TextView) activity.findViewById(R.id.id);
		
		activity.tarikhLabel = (TextView) activity.findViewById(R.id.tarikh);
		activity.adres1Label = (TextView) activity.findViewById(R.id.adres1);
		activity.mantageLabel = (TextView) activity.findViewById(R.id.mantage);
		activity.senLabel = (TextView) activity.findViewById(R.id.sen);
	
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
		// These two rows are made visible only for the rent goal; other goals keep the visibility
		// set in the layout.
		activity.tarikhendLabel = (TextView) activity.findViewById(R.id.tarikhend);
		activity.takhlieCaption = (TextView) activity.findViewById(R.id.texttakhlie);
		// masahat, tarakom and bar are filled only for the sell goal; for any other goal these
		// labels keep their layout text.
		activity.masahatLabel = (TextView) activity.findViewById(R.id.masahat);
		activity.kabinetLabel = (TextView) activity.findViewById(R.id.kabinet);
		activity.melkLabel = (TextView) activity.findViewById(R.id.melk);
		activity.sanadLabel = (TextView) activity.findViewById(R.id.sanad);
		activity.tarakomLabel = (TextView) activity.findViewById(R.id.tarakom);
		activity.barLabel= (TextView) activity.findViewById(R.id.bar);
		
		
		activity.shofajLabel = (TextView) activity.findViewById(R.id.shofaj);
		activity.fanLabel = (TextView) activity.findViewById(R.id.fan);
		activity.kolerLabel = (TextView) activity.findViewById(R.id.koler);
		
		
		activity.shomineLabel = (TextView) activity.findViewById(R.id.shomine);
		activity.telphLabel = (TextView) activity.findViewById(R.id.telph);
		activity.parkingLabel = (TextView) activity.findViewById(R.id.parking);
		activity.parkLabel = (TextView) activity.findViewById(R.id.park);
		activity.anbariLabel = (TextView) activity.findViewById(R.id.anbari);
		
		activity.chilerLabel = (TextView) activity.findViewById(R.id.chiler);
		activity.kolLabel= (TextView) activity.findViewById(R.id.kol);
		activity.metriMLabel= (TextView) activity.findViewById(R.id.metriM);
		activity.pakeyjLabel= (TextView) activity.findViewById(R.id.pakeyj);
		activity.asansorLabel= (TextView) activity.findViewById(R.id.asansor);
		
		activity.ayfonLabel= (TextView) activity.findViewById(R.id.ayfon);
		activity.rimotLabel= (TextView) activity.findViewById(R.id.rimot);
		activity.geymatLabel= (TextView) activity.findViewById(R.id.geymat);
		activity.metriLabel= (TextView) activity.findViewById(R.id.metri);
		activity.hayatLabel= (TextView) activity.findViewById(R.id.hayat);
		activity.khalvatLabel= (TextView) activity.findViewById(R.id.khalvat);
		activity.zaminLabel= (TextView) activity.findViewById(R.id.zamin);
		activity.pasiyoLabel= (TextView) activity.findViewById(R.id.pasiyo);
		activity.gazromiziLabel= (TextView) activity.findViewById(R.id.gazromizi);
		activity.terasLabel= (TextView) activity.findViewById(R.id.teras);
		activity.hodLabel= (TextView) activity.findViewById(R.id.hod);
		activity.sergatLabel= (TextView) activity.findViewById(R.id.sergat);
		
		// feature check marks
		activity.anbariImage= (ImageView) activity.findViewById(R.id.imageanbari);
		activity.asansorImage= (ImageView) activity.findViewById(R.id.imageasansor);
		activity.ayfonImage= (ImageView) activity.findViewById(R.id.imageayfon);
		activity.chilerImage= (ImageView) activity.findViewById(R.id.imagechiler);
		activity.fanImage= (ImageView) activity.findViewById(R.id.imagefan);
		activity.gazromiziImage= (ImageView) activity.findViewById(R.id.imagegazromizi);
		activity.hayatImage= (ImageView) activity.findViewById(R.id.imagehayat);
		activity.hodImage= (ImageView) activity.findViewById(R.id.imagehod);
		activity.khalvatImage= (ImageView) activity.findViewById(R.id.imagekhalvat);
		activity.kolerImage= (ImageView) activity.findViewById(R.id.imagekoler);
		activity.pakeyjImage= (ImageView) activity.findViewById(R.id.imagepakeyj);
		activity.parkingImage= (ImageView) activity.findViewById(R.id.imageparking);
		activity.pasiyoImage= (ImageView) activity.findViewById(R.id.imagepasiyo);
		activity.rimotImage= (ImageView) activity.findViewById(R.id.imagerimot);
		activity.sergatImage= (ImageView) activity.findViewById(R.id.imagesergat);
		activity.shofajImage= (ImageView) activity.findViewById(R.id.imageshofaj);
		activity.shomineImage= (ImageView) activity.findViewById(R.id.imageshomine);
		activity.telphImage= (ImageView) activity.findViewById(R.id.imagetelph);
		activity.terasImage= (ImageView) activity.findViewById(R.id.imageteras);
		activity.zaminImage= (ImageView) activity.findViewById(R.id.imagezamin);
		
		// No listing loaded (success other than 1, or a malformed answer): the layout stays as it is.
		if (activity.productJson == null) {
			return;
		}
		// A missing key makes getString throw JSONException, and a price that is not a whole number
		// NumberFormatException, which ends this block at that point. Views above keep their new
		// text, while the views below and applyLabelFonts are skipped.
		try {
			
			// Each label gets the shared fontTypeface and then its value through
			// PersianTextUtil.reshape; the order of keys decides how far filling gets when one is
			// missing.
			activity.idLabel.setTypeface(activity.fontTypeface);
			activity.idLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("id")));
			
			activity.tarikhLabel.setTypeface(activity.fontTypeface);
			activity.tarikhLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tarikh")));

			activity.adres1Label.setTypeface(activity.fontTypeface);
			activity.adres1Label.setText(PersianTextUtil.reshape(activity.productJson.getString("adres1")));

			
			activity.mantageLabel.setTypeface(activity.fontTypeface);
			activity.mantageLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("mantage")));

			
			// Only a sen of exactly "0" shows the fixed reshaped word; "00" or " 0" take the else
			// branch.
			if (activity.productJson.getString("sen").equals("0")) {
				activity.senLabel.setTypeface(activity.fontTypeface);
				activity.senLabel.setText(PersianTextUtil.reshape("نوساز"));
			}else{
				activity.senLabel.setTypeface(activity.fontTypeface);
				// Only the value is reshaped; a space and a fixed suffix are appended afterwards,
				// so sen "12" gives reshape("12") + " " + the suffix.
				activity.senLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("sen")) + " "+"سال");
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

			
			// parkLabel shows the parking value as text, and the same key is tested again below
			// for parkingImage, so one value feeds both views.
			activity.parkLabel.setTypeface(activity.fontTypeface);
			activity.parkLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("parking")));

			// Any other op value leaves opLabel's layout text; "open" is set as is, without
			// reshape or the shared font.
			if (activity.productJson.getString("op").equals("دارد")) {
				activity.opLabel.setText("open");
			}
			
			activity.kafLabel.setTypeface(activity.fontTypeface);
			activity.kafLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("kaf")));

		
			activity.servisLabel.setTypeface(activity.fontTypeface);
			activity.servisLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("servis")));

			// Exact, case-sensitive match on goalExtra, which must not be null here; in this
			// screen no rows are hidden for rent.
			if (activity.goalExtra.equals("rent")) {
				activity.takhlieCaption.setVisibility(View.VISIBLE);
				activity.tarikhendLabel.setVisibility(View.VISIBLE);
				
				activity.tarikhendLabel.setTypeface(activity.fontTypeface);
				activity.tarikhendLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tarikhend")));

				// ejare, metri and geymat must be plain integers within long range. Any other text
				// throws NumberFormatException, caught with JSONException below.
				long ejare=	Long.parseLong(	activity.productJson.getString("ejare"));
				
				 activity.metriLabel.setTypeface(activity.fontTypeface);
				 // %,d groups digits with the default locale's separator before reshaping, e.g.
				 // ejare 2500000 shows as 2,500,000 in an English locale.
				 activity.metriLabel.setText(PersianTextUtil.reshape(String.format("%,d", ejare)));

				// metriMLabel and kolLabel get fixed captions rather than listing values, chosen
				// only by the goal; the else branch sets its own pair.
				activity.metriMLabel.setTypeface(activity.fontTypeface);
				activity.metriMLabel.setText(PersianTextUtil.reshape("اجاره"));

				activity.kolLabel.setTypeface(activity.fontTypeface);
				activity.kolLabel.setText(PersianTextUtil.reshape("رهن"));
			}else{
			
				// For any goal but rent, metriLabel shows metri instead of ejare and tarikhend is
				// neither read nor shown, so those keys may be absent.
				long metri=	Long.parseLong(	activity.productJson.getString("metri"));
				
				 activity.metriLabel.setTypeface(activity.fontTypeface);
				 activity.metriLabel.setText(PersianTextUtil.reshape(String.format("%,d", metri)));

				 activity.metriMLabel.setTypeface(activity.fontTypeface);
				 activity.metriMLabel.setText(PersianTextUtil.reshape("\u0645\u062a\u0631\u06cc"));

				activity.kolLabel.setTypeface(activity.fontTypeface);
				activity.kolLabel.setText(PersianTextUtil.reshape("\u06a9\u0644"));
			}
		
			// kabinet, melk and sanad are read for every goal, so each listing must carry these
			// keys.
			activity.kabinetLabel.setTypeface(activity.fontTypeface);
			activity.kabinetLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("kabinet")));

			
			
			activity.melkLabel.setTypeface(activity.fontTypeface);
			activity.melkLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("melk")));

			activity.sanadLabel.setTypeface(activity.fontTypeface);
			activity.sanadLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("sanad")));

			// A separate exact check from the rent one: a goal that is neither rent nor sell fills
			// neither the tarikhend rows nor these three.
			if (activity.goalExtra.equals("sell")) {
				activity.masahatLabel.setTypeface(activity.fontTypeface);
				activity.masahatLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("masahat")));

				activity.tarakomLabel.setTypeface(activity.fontTypeface);
				activity.tarakomLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("tarakom")));

				activity.barLabel.setTypeface(activity.fontTypeface);
				activity.barLabel.setText(PersianTextUtil.reshape(activity.productJson.getString("bar")));

			}
			
			// geymat is parsed for every goal after both goal checks; if it fails, the labels
			// above stay filled but no check mark is set.
			long geymatInt=Long.parseLong(activity.productJson.getString("geymat"));
			
		
				
				activity.geymatLabel.setTypeface(activity.fontTypeface);
				// long keeps prices beyond int range, e.g. 3500000000 shows as 3,500,000,000 with
				// comma grouping.
				activity.geymatLabel.setText(PersianTextUtil.reshape(String.format("%,d", geymatInt)));

				
				// Each check mark is set only when its key holds exactly this literal; any other
				// value, even with extra spaces, leaves the layout's image, and nothing here
				// clears an image set by an earlier call.
				if (activity.productJson.getString("fan").equals("دارد")) {
					activity.fanImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("parking").equals("دارد")) {
					activity.parkingImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("anbari").equals("دارد")) {
					activity.anbariImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("telph").equals("دارد")) {
					activity.telphImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("koler").equals("دارد")) {
					activity.kolerImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("shofaj").equals("دارد")) {
					activity.shofajImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("shomine").equals("دارد")) {
					activity.shomineImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("ayfon").equals("دارد")) {
					activity.ayfonImage.setImageResource(R.drawable.check_tik);
				}
				
				if (activity.productJson.getString("asansor").equals("دارد")) {
					activity.asansorImage.setImageResource(R.drawable.check_tik);
				}
				
				if (activity.productJson.getString("pakeyj").equals("دارد")) {
					activity.pakeyjImage.setImageResource(R.drawable.check_tik);
				}
				
				
				if (activity.productJson.getString("chiler").equals("دارد")) {
					activity.chilerImage.setImageResource(R.drawable.check_tik);
					
				}
				
				if (activity.productJson.getString("zamin").equals("دارد")) {
					activity.zaminImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("khalvat").equals("دارد")) {
					activity.khalvatImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("hayat").equals("دارد")) {
					activity.hayatImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("rimot").equals("دارد")) {
					activity.rimotImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("pasiyo").equals("دارد")) {
					activity.pasiyoImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("gazromizi").equals("دارد")) {
					activity.gazromiziImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("teras").equals("دارد")) {
					activity.terasImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				if (activity.productJson.getString("hod").equals("دارد")) {
					activity.hodImage.setImageResource(R.drawable.check_tik);
					
				}
				
				
				// sergat is the last key read; a JSONException on any check-mark key stops the
				// images after it.
				if (activity.productJson.getString("sergat").equals("دارد")) {
					activity.sergatImage.setImageResource(R.drawable.check_tik);
					
				}
				
				// Reached only when every key read on this goal's path was present and each number
				// on it parsed.
				activity.applyLabelFonts();	
			
		} catch (JSONException | NumberFormatException jSONException) {
			// Only the stack trace is printed; the dialog is already closed and the user gets no
			// message.
			jSONException.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread once doInBackground returns; result is always null, so showProduct
		// relies on activity.productJson.
		showProduct(result);
	}

}
