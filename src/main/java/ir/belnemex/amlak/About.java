/*
 * Shows the about screen. onCreate sets up a custom action bar with the reshaped title and a back
 * button, then starts AboutLoader, which fills the text view and the four picture URLs in values.
 * Once the load finishes, AboutLoader creates handler, sets active and starts AboutSlideTimer.
 * Every 5 seconds the timer posts an AboutSlideStep through handler, and each step loads
 * values[slideIndex] into slideView with slideLoader. onDestroy clears active, which is what ends
 * the timer thread.
 */
package ir.belnemex.amlak;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.imageloader.ImageLoader;

/**
 * About screen: the text and pictures that AboutLoader fetches, the pictures shown in turn
 * by AboutSlideTimer while the screen is alive.
 */
public class About extends Activity {

	/**
	 * Static so that AboutLoader can read it as About.aboutUrl; websiteUrl below is the prefix
	 * that AboutLoader puts before each picture path.
	 */
	static String aboutUrl = "http://mobile.listings.example/about.php";
	String websiteUrl = "http://mobile.listings.example/";

	JsonHttpClient serverHelper = new JsonHttpClient();
	JSONArray items = null;
	JSONObject aboutJson;
	ProgressDialog progressDialog;
	Typeface typeface;

	/**
	 * One slot per picture, pic1 to pic4, each holding a full URL; slots after a failed JSON read
	 * stay null.
	 */
	String[] values = new String[4];
	Handler handler;
	boolean active;
	/**
	 * Next slot that AboutSlideStep shows; it runs from 0 to 4, and 4 means reset to 0 on the next
	 * tick.
	 */
	int slideIndex = 0;
	ImageLoader slideLoader;
	ImageView slideView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Loaded once here and reused by AboutLoader for the body text.
		typeface = Typeface.createFromAsset(getAssets(), "font/maziar.ttf");

		ActionBar ab = getActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);
		View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
		TextView title_text = (TextView) v.findViewById(R.id.title_text);
		title_text.setText(R.string.amlak);
		title_text.setTypeface(typeface);
		title_text.setText(PersianTextUtil.reshape(title_text.getText().toString()));
		((ImageButton) v.findViewById(R.id.imageButton)).setVisibility(View.INVISIBLE);
		((ImageButton) v.findViewById(R.id.imageBack)).setOnClickListener(new AboutBackListener(this));
		ab.setCustomView(v);
		ab.setDisplayShowCustomEnabled(true);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));

		slideView = (ImageView) findViewById(R.id.imageView1);
		slideLoader = new ImageLoader(this);
		new AboutLoader(this).execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		active = false;
	}
}
