/*
 * Shows a list screen with a green custom action bar, a scrolling strip of nine tabs with Persian
 * labels, and a search dialog. onCreate builds the bar, tabs and list, then starts a background
 * load task. Each listener, task and runnable it creates is constructed with this activity. Those
 * helpers sit in the same package, so they can reach the package-visible fields below (lists, JSON
 * arrays, spinner, adapter, host). Nothing in this class calls showSearchDialog. A result code of
 * 100 restarts the whole screen.
 */
package ir.belnemex.amlak;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class AllProductsTejari extends ListActivity {

	// Progress Dialog
	ProgressDialog progressDialog;

	// Creating JSON Parser object
	JsonHttpClient serverHelper = new JsonHttpClient();

	/**
	 * Raw-typed lists, both created empty in onCreate before the first load task is started;
	 * nothing in this class reads them afterwards.
	 */
	ArrayList productList, productDetails;

	JSONArray comboData = null;
	JSONArray productData = null;

	/**
	 * Static and not final, so every instance shares these endpoints, and an assignment made
	 * through any one of them is seen by all.
	 */
	static String productsUrl = "http://mobile.listings.example/show_tejari.php";
	static String comboUrl = "http://mobile.listings.example/combo.php";

	Spinner spinner;
	ArrayAdapter adapter;
	
	/**
	 * Not read in this class; like the other package-visible fields, it is reachable by the
	 * same-package helpers that receive this activity.
	 */
	int pageSize = 8;
	
	ListView listView;
	
	TabHost host;

	/**
	 * Joined onto "font/" in onCreate; Typeface.createFromAsset throws at startup if that asset is
	 * absent.
	 */
	public String font = "maziar.ttf";

	/**
	 * Inflates the prompts layout into a new dialog on every call and replaces the spinner and
	 * adapter fields each time. The edit texts and check boxes go to the positive-button listener
	 * as views, so their contents are read only when that listener runs, not while the dialog is
	 * being built.
	 */
	protected void showSearchDialog() {

		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(AllProductsTejari.this);

		View mView = layoutInflaterAndroid.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(AllProductsTejari.this);

		alertDialogBuilderUserInput.setView(mView);

		new TejariComboLoadTask(AllProductsTejari.this).execute(new String[0]);

		spinner = (Spinner) mView.findViewById(R.id.spinner);

		adapter = new ArrayAdapter(AllProductsTejari.this, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setPrompt("انتخاب محدوده");

		final EditText editTextKhab = (EditText) mView.findViewById(R.id.editTextDialogUserInputKhab);

		final EditText editTextGeym1 = (EditText) mView.findViewById(R.id.editTextDialogUserInputGeym1);

		final EditText editTextGeym2 = (EditText) mView.findViewById(R.id.editTextDialogUserInputGeym2);

		final EditText editTextZrb1 = (EditText) mView.findViewById(R.id.editTextDialogUserInputZrb1);

		final EditText editTextZrb2 = (EditText) mView.findViewById(R.id.editTextDialogUserInputZrb2);

		final EditText editTextSnb1 = (EditText) mView.findViewById(R.id.editTextDialogUserInputSnb1);

		final EditText editTextSnb2 = (EditText) mView.findViewById(R.id.editTextDialogUserInputSnb2);

		final CheckBox checkAnbar = (CheckBox) mView.findViewById(R.id.checkAnbar);

		final CheckBox checkParking = (CheckBox) mView.findViewById(R.id.checkParking);

		// setCancelable(false) stops the back key and outside touches from closing the dialog, so
		// it closes only through one of its two buttons, each built with this activity.
		alertDialogBuilderUserInput

				.setCancelable(false)

				.setPositiveButton("جستجو", new TejariSearchDialogListener(AllProductsTejari.this, editTextKhab,
						editTextGeym1, editTextGeym2, editTextZrb1, editTextZrb2, editTextSnb1, editTextSnb2, checkAnbar, checkParking))

				.setNegativeButton("لغو", new TejariDialogCancelListener(AllProductsTejari.this));

		AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
		alertDialogAndroid.show();

	}

	@Override

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result code other than 100 is ignored. On 100 the activity finishes and relaunches
		// itself with the intent that first started it, so onCreate runs again, the tabs are
		// rebuilt and the first-page load starts afresh.
		if (resultCode == 100) {

			Intent i = getIntent();
			finish();
			startActivity(i);

		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_products);

		// One typeface, shared by the action-bar title and every tab title below.
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/" + font);

		// getActionBar returns null when the theme has no action bar, and the next call would then
		// throw.
		final ActionBar ab = getActionBar();

		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);

		ab.setDisplayShowCustomEnabled(true);

		LayoutInflater inflator = LayoutInflater.from(AllProductsTejari.this);
		View v = inflator.inflate(R.layout.custom_actionbar, null);

		TextView title_text = (TextView) v.findViewById(R.id.title_text);
		title_text.setText(R.string.amlak);
		title_text.setTypeface(tf);
		// The text is read back after setText(int), so the resolved resource string, not the id,
		// goes through reshape before it is shown.
		title_text.setText(PersianTextUtil.reshape(title_text.getText().toString()));

		ImageButton button = (ImageButton) v.findViewById(R.id.imageButton);

		button.setOnClickListener(new TejariButtonClickListener(AllProductsTejari.this));

		ImageButton button2 = (ImageButton) v.findViewById(R.id.imageBack);

		button2.setOnClickListener(new TejariHomeClickListener(AllProductsTejari.this));

		ab.setCustomView(v);

		ab.setDisplayShowCustomEnabled(true);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));

		// The Handler is made on the main thread, so the runnable runs there no sooner than 10 ms
		// later, after onCreate has returned.
		final HorizontalScrollView scroll1 = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

		// Scroll the tab strip after a short delay
		new Handler().postDelayed(new TejariTabScrollRunnable(AllProductsTejari.this, scroll1), 10);

		host = (TabHost) findViewById(R.id.tabHost);
		// setup() must come before addTab for a TabHost obtained through findViewById, which is
		// how this one is obtained.
		host.setup();

		// Tab 1
		TabSpec spec = host.newTabSpec("TAB 1");
		spec.setContent(R.id.tab1);
		spec.setIndicator("خرید و فروش");

		// Tab 2
		TabSpec spec2 = host.newTabSpec("TAB 2");
		spec2.setIndicator("رهن و اجاره");
		spec2.setContent(R.id.tab2);

		TabSpec spec3 = host.newTabSpec("TAB 3");
		spec3.setContent(R.id.tab3);
		spec3.setIndicator("معاوضه");

		TabSpec spec4 = host.newTabSpec("TAB 4");
		spec4.setContent(R.id.tab4);
		spec4.setIndicator("کلنگی (خرید و فروش)");

		TabSpec spec5 = host.newTabSpec("TAB 5");
		spec5.setContent(R.id.tab5);
		spec5.setIndicator("کلنگی (رهن و اجاره)");

		TabSpec spec6 = host.newTabSpec("TAB 6");
		spec6.setContent(R.id.tab6);
		spec6.setIndicator("مغازه (خرید و فروش)");

		TabSpec spec7 = host.newTabSpec("TAB 7");
		spec7.setContent(R.id.tab7);
		spec7.setIndicator("مغازه (رهن و اجاره)");

		TabSpec spec8 = host.newTabSpec("TAB 8");
		spec8.setContent(R.id.tab8);
		spec8.setIndicator("اداری تجاری (خرید و فروش)");

		TabSpec spec9 = host.newTabSpec("TAB 9");
		spec9.setContent(R.id.tab9);
		spec9.setIndicator("اداری تجاری (رهن و اجاره)");

		// Tabs are added in reverse, so index 0 holds TAB 9 and index 8 holds TAB 1.
		// setCurrentTab(1) below therefore selects TAB 8, whose content is R.id.tab8.
		host.addTab(spec9);
		host.addTab(spec8);
		host.addTab(spec7);
		host.addTab(spec6);
		host.addTab(spec5);
		host.addTab(spec4);
		host.addTab(spec3);
		host.addTab(spec2);
		host.addTab(spec);

		host.setCurrentTab(1);

		// Every tab first gets the unselected style: a black background and white text in the
		// custom font. The loop relies on each default indicator holding a TextView with id
		// android.R.id.title.
		for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
			host.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000"));
			TextView tv = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#ffffff"));

			tv.setTypeface(tf);
			tv.setText(PersianTextUtil.reshape(tv.getText().toString()));
		}

		// Only the tab that is current at this moment gets the selected colours here; what happens
		// on later switches is up to the tab-change listener.
		host.getTabWidget().getChildAt(host.getCurrentTab())
				.setBackgroundColor(Color.parseColor("#3f3f3f")); // selected

		TextView tv = (TextView) host.getCurrentTabView().findViewById(android.R.id.title);
		tv.setTextColor(Color.parseColor("#00b764")); // selected

		tv.setTypeface(tf);
		tv.setText(PersianTextUtil.reshape(tv.getText().toString()));

		host.setOnTabChangedListener(new TejariTabChangeListener(AllProductsTejari.this));

		// Both lists are created before the load task starts, so they exist before any work that
		// task begins.
		productList = new ArrayList();
		productDetails = new ArrayList();

		// Loading products in Background Thread
		new TejariFirstPageLoadTask(AllProductsTejari.this).execute(new String[0]);

		// Get listview
		listView = getListView();

		// On selecting single product
		listView.setOnItemClickListener(new TejariItemClickListener(AllProductsTejari.this));

	}

	/**
	 * Posts the tab-strip scroll again each time the activity returns to the foreground, with the
	 * same 10 ms delay as onCreate but a different runnable class.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		{

			final HorizontalScrollView scroll1 = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

			// Scroll the tab strip after a short delay
			new Handler().postDelayed(new TejariResumeTabScroller(AllProductsTejari.this, scroll1), 10);

		}
	}

}
