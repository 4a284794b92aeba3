/*
 * Shows a contact screen: a custom green action bar, seven info labels drawn in a bundled font,
 * and a three-field form. onCreate binds the three input fields to instance fields and then hands
 * this activity to the submit listener. It also hands this activity to the back-button listener.
 * isOnline reports connectivity from the mobile and Wi-Fi network states for callers outside this
 * class. The URL, the client and the two dialog fields are package-visible and are not used inside
 * this class.
 */
package ir.belnemex.amlak;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class Contact_Us extends Activity {

	EditText nameInput;
	EditText emailInput;
	EditText messageInput;

	String nameValue;
	String emailValue;
	String messageValue;
	
	AlertDialog alertDialog;
	 // Progress Dialog
	ProgressDialog progressDialog;

	// Creating JSON Parser object
	JsonHttpClient serverHelper = new JsonHttpClient();
	
	 // single product url
    static String contactUrl ="http://www.contact-site.example/test/app/contact.php";
	
	 /**
	  * True when network type 0 (mobile) or type 1 (Wi-Fi) is connected or connecting. Every other
	  * combination of states returns false; the DISCONNECTED branch gives the same result as the
	  * final return. A device without a mobile radio has no mobile network info (null).
	  */
	 public final boolean isOnline() {
			getBaseContext();
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// && binds tighter than ||, so the null check guards only the two mobile clauses, and
			// the two Wi-Fi clauses are evaluated on their own.
			if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
			|| connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING)
			|| connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING
			|| connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {

			return true;

			} else if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED
			|| connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

			return false;

			}
	 
			return false;

			}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/maziar.ttf");
		// A theme without an action bar makes getActionBar return null, and the following calls
		// would then throw.
		final ActionBar ab = getActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(Contact_Us.this);
		View v = inflator.inflate(R.layout.custom_actionbar, null);
		 
		TextView title_text = (TextView) v.findViewById(R.id.title_text);
		title_text.setText(R.string.amlak);
		title_text.setTypeface(tf);
		title_text.setText(PersianTextUtil.reshape(title_text.getText().toString()));
		
		ImageButton button = (ImageButton) v.findViewById(R.id.imageButton);
		 // INVISIBLE hides the search button but keeps its space, so the shared custom_actionbar
		 // layout keeps the same arrangement as on the list screens.
		 button.setVisibility(View.INVISIBLE);
		 
		ImageButton button2 = (ImageButton) v.findViewById(R.id.imageBack);

		button2.setOnClickListener(new NavigateToMainClickListener(Contact_Us.this));
		
		ab.setCustomView(v);
		 
		ab.setDisplayShowCustomEnabled(true);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));
		
		// Each of the seven labels gets the same treatment: the custom font, then its current text
		// reshaped and written back.
		TextView t1 = (TextView) findViewById(R.id.textadres1);
		t1.setTypeface(tf);
		t1.setText(PersianTextUtil.reshape(t1.getText().toString()));
		
		TextView t2 = (TextView) findViewById(R.id.textadres2);
		t2.setTypeface(tf);
		t2.setText(PersianTextUtil.reshape(t2.getText().toString()));
		
		TextView t3 = (TextView) findViewById(R.id.textwebsite);
		t3.setTypeface(tf);
		t3.setText(PersianTextUtil.reshape(t3.getText().toString()));
		
		TextView t4 = (TextView) findViewById(R.id.textmail);
		t4.setTypeface(tf);
		t4.setText(PersianTextUtil.reshape(t4.getText().toString()));
		
		TextView t5 = (TextView) findViewById(R.id.textphone1);
		t5.setTypeface(tf);
		t5.setText(PersianTextUtil.reshape(t5.getText().toString()));
		
		TextView t6 = (TextView) findViewById(R.id.textphone2);
		t6.setTypeface(tf);
		t6.setText(PersianTextUtil.reshape(t6.getText().toString()));
		
		TextView t7 = (TextView) findViewById(R.id.texttime);
		t7.setTypeface(tf);
		t7.setText(PersianTextUtil.reshape(t7.getText().toString()));
	
		
	
	       
	        // All three fields are assigned before the submit listener is attached, so they are
	        // set before any click can reach it. The email field is bound to the view with id
	        // inputPrice and the message field to inputDesc.
	        nameInput = (EditText)findViewById(R.id.inputName);
	        emailInput = (EditText)findViewById(R.id.inputPrice);
	        messageInput = (EditText)findViewById(R.id.inputDesc);
	        
	  
	        
	        
	        ((Button) findViewById(R.id.btnCreateProduct)).setOnClickListener(new ContactSubmitClickListener(Contact_Us.this));
		
	
		} 
    }
