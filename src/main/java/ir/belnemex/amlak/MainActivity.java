/*
 * Home screen of the app. onCreate replaces the action bar title with a custom view holding a
 * reshaped title in an asset font and two hidden buttons. It then stretches four image buttons to
 * full screen width and 14% of screen height, and gives each one its own listener built with this
 * activity. isOnline is a separate check that asks ConnectivityManager whether mobile data or wifi
 * is connected or connecting.
 */
package ir.belnemex.amlak;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity {

	AlertDialog dialog;

	// returns true when mobile data or wifi is connected or connecting; a device without a mobile
	// radio has no mobile network info (null)
	public final boolean isOnline() {
		getBaseContext();
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileDataAvailable = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTED
				|| cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTING);
		boolean wifiDataAvailable = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTING
				|| cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTED;
		// Either network being up is enough; every other case returns false, whichever branch is
		// taken.
		if (mobileDataAvailable || wifiDataAvailable)
			return true;
		else if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.DISCONNECTED
				|| cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.DISCONNECTED)
			return false;
		else
			return false;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);

		Typeface face = Typeface.createFromAsset(getAssets(), "font/maziar.ttf");
		// getActionBar returns null when the theme has no action bar, so this screen needs a theme
		// that provides one.
		final ActionBar myActionBar = getActionBar();
		myActionBar.setDisplayShowHomeEnabled(false); // disable the left header
		// icon
		myActionBar.setDisplayShowTitleEnabled(false);
		final LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent; the action bar receives it through setCustomView below.
		final View customView = inflater.inflate(R.layout.custom_actionbar, null);
		TextView textView = (TextView) customView.findViewById(R.id.title_text);
		textView.setText(R.string.amlak);
		textView.setTypeface(face);
		// The title is first set from the string resource so its text can be read back as a plain
		// String and passed through PersianTextUtil.reshape.
		textView.setText(PersianTextUtil.reshape(textView.getText().toString()));
		ImageButton imageButton = (ImageButton) customView.findViewById(R.id.imageButton);
		// INVISIBLE rather than GONE keeps the button's space in the custom bar's layout.
		imageButton.setVisibility(View.INVISIBLE);
		ImageButton backButton = (ImageButton) customView.findViewById(R.id.imageBack);
		backButton.setVisibility(View.INVISIBLE);

		myActionBar.setCustomView(customView);
		myActionBar.setDisplayShowCustomEnabled(true);
		myActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));

		ImageView btnHome = (ImageView) findViewById(R.id.imagehome);

		ImageView btnAbout = (ImageView) findViewById(R.id.imageabout);

		ImageView btnContact = (ImageView) findViewById(R.id.imagecantact);

		ImageView btnExit = (ImageView) findViewById(R.id.imageexit);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int height = metrics.heightPixels;
		int width = metrics.widthPixels;

		// Each button is 14% of the screen height, cut down to whole pixels: on a 1920-pixel-high
		// screen, 1920 * 0.14 = 268.8 becomes 268.
		int heightPx = (int) (height * 0.14);
		int widthPx = width;

		// The existing layout params are changed in place, which takes effect because the first
		// layout pass has not yet run during onCreate.
		btnHome.getLayoutParams().height = heightPx;
		btnHome.getLayoutParams().width = widthPx;
		btnAbout.getLayoutParams().height = heightPx;
		btnAbout.getLayoutParams().width = widthPx;
		btnContact.getLayoutParams().height = heightPx;
		btnContact.getLayoutParams().width = widthPx;
		btnExit.getLayoutParams().height = heightPx;
		btnExit.getLayoutParams().width = widthPx;

		// Each button gets its own listener class, each constructed with this activity.
		btnHome.setOnClickListener(new ProductsButtonListener(MainActivity.this));
		btnAbout.setOnClickListener(new AboutButtonListener(MainActivity.this));
		btnContact.setOnClickListener(new ContactButtonListener(MainActivity.this));
		btnExit.setOnClickListener(new ExitButtonListener(MainActivity.this));

	}

}
