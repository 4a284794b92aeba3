/*
 * Shows a tabbed listing screen: onCreate builds a custom action bar, nine tabs and a list, then
 * starts ExchangeProductsLoadTask to fill the list. Clicks, tab changes and dialog buttons are
 * handled by separate listener classes that each receive this activity. The package-visible
 * fields, such as resultList, comboList, spinner and spinnerAdapter, are the state shared with
 * those tasks and listeners. showSearchDialog opens a filter dialog and starts
 * ExchangeComboLoadTask. A returned result code of 100 restarts the screen, and each resume posts
 * a tab scroll again.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class AllProductsExchange extends ListActivity {

	JsonHttpClient serverHelper = new JsonHttpClient();
	TabHost tabHost;
	ProgressDialog progressDialog;

	static String showExchangeUrl = "http://mobile.listings.example/show_exchange.php";
	static String comboUrl = "http://mobile.listings.example/combo.php";
	JSONArray exchangeArray = null;
	JSONArray comboArray = null;
	ArrayAdapter<String> spinnerAdapter;
	Spinner spinner;
	/**
	 * Rows for the list and for the search spinner; onCreate creates both before any task is
	 * started.
	 */
	ArrayList<HashMap<String, String>> resultList;
	ArrayList<HashMap<String, String>> comboList;
	ListView listView;
	int maxCount = 8;

	public String fontFile = "maziar.ttf";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 100) {
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_products);

		ActionBar bar = getActionBar();
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Loaded once here and shared by the action bar title and every tab title below.
		Typeface font = Typeface.createFromAsset(getAssets(), "font/" + fontFile);

		View customNav = inflater.inflate(R.layout.custom_actionbar, null);
		TextView titleText = (TextView) customNav.findViewById(R.id.title_text);

		titleText.setText(R.string.amlak);
		titleText.setTypeface(font);
		// The title is set from the resource first, then read back and passed through
		// PersianTextUtil.reshape, so the shown text is the reshaped form of that resource string.
		titleText.setText(PersianTextUtil.reshape(titleText.getText().toString()));

		ImageButton masterButton = (ImageButton) customNav.findViewById(R.id.imageButton);
		masterButton.setOnClickListener(new ExchangeClickListener(this));

		ImageButton imageBack = (ImageButton) customNav.findViewById(R.id.imageBack);
		imageBack.setOnClickListener(new OpenMainClickListener(this));

		bar.setCustomView(customNav);
		bar.setDisplayShowCustomEnabled(true);
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00b764"));
		bar.setBackgroundDrawable(colorDrawable);

		final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

		Handler handler = new Handler();
		// A Handler built on the main thread posts to the main looper, so the scroller runs about
		// 10 ms later, after onCreate has returned.
		handler.postDelayed(new TabCenterScroller(this, scrollView), 10);

		tabHost = (TabHost) findViewById(R.id.tabHost);
		tabHost.setup();

		TabHost.TabSpec spec1 = tabHost.newTabSpec("TAB 1");
		spec1.setContent(R.id.tab1);
		spec1.setIndicator("خرید و فروش");

		TabHost.TabSpec spec2 = tabHost.newTabSpec("TAB 2");
		spec2.setIndicator("رهن و اجاره");
		spec2.setContent(R.id.tab2);

		TabHost.TabSpec spec3 = tabHost.newTabSpec("TAB 3");
		spec3.setContent(R.id.tab3);
		spec3.setIndicator("معاوضه");

		TabHost.TabSpec spec4 = tabHost.newTabSpec("TAB 4");
		spec4.setContent(R.id.tab4);
		spec4.setIndicator("کلنگی (خرید و فروش)");

		TabHost.TabSpec spec5 = tabHost.newTabSpec("TAB 5");
		spec5.setContent(R.id.tab5);
		spec5.setIndicator("کلنگی (رهن و اجاره)");

		TabHost.TabSpec spec6 = tabHost.newTabSpec("TAB 6");
		spec6.setContent(R.id.tab6);
		spec6.setIndicator("مغازه (خرید و فروش)");

		TabHost.TabSpec spec7 = tabHost.newTabSpec("TAB 7");
		spec7.setContent(R.id.tab7);
		spec7.setIndicator("مغازه (رهن و اجاره)");

		TabHost.TabSpec spec8 = tabHost.newTabSpec("TAB 8");
		spec8.setContent(R.id.tab8);
		spec8.setIndicator("اداری تجاری (خرید و فروش)");

		TabHost.TabSpec spec9 = tabHost.newTabSpec("TAB 9");
		spec9.setContent(R.id.tab9);
		spec9.setIndicator("اداری تجاری (رهن و اجاره)");

		// Tabs are added from spec9 down to spec1, so index i holds spec(9 - i): spec9 is index 0
		// and spec1 is index 8.
		tabHost.addTab(spec9);
		tabHost.addTab(spec8);
		tabHost.addTab(spec7);
		tabHost.addTab(spec6);
		tabHost.addTab(spec5);
		tabHost.addTab(spec4);
		tabHost.addTab(spec3);
		tabHost.addTab(spec2);
		tabHost.addTab(spec1);

		// With the reversed order above, index 6 is spec3 (9 - 6 = 3), the tab showing R.id.tab3.
		tabHost.setCurrentTab(6); // select current tab

		// Every tab first gets the unselected style; the selected tab is restyled after the loop,
		// so this loop must run first or it would overwrite the selected colours.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000")); // unselected

			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); // Tabwidget
																											// Textview
																											// ID
																											// from
																											// TabHost
			tv.setTextColor(Color.parseColor("#ffffff"));
			tv.setTypeface(font);
			tv.setText(PersianTextUtil.reshape(tv.getText().toString()));
		}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3f3f3f")); // selected

		TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title); // for
																								// Selected
																								// Tab
		tv.setTextColor(Color.parseColor("#00b764"));
		tv.setTypeface(font);
		tv.setText(PersianTextUtil.reshape(tv.getText().toString()));

		// Registered after the initial selection and styling, so setCurrentTab above does not
		// reach this listener.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		resultList = new ArrayList<HashMap<String, String>>();
		comboList = new ArrayList<HashMap<String, String>>();

		// execute asynctask to load the products
		new ExchangeProductsLoadTask(this).execute(new String[0]);

		listView = getListView();
		listView.setOnItemClickListener(new ExchangeItemClickListener(this));
	}

	public void showSearchDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.prompts, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(dialogView);

		// The combo task starts before spinner and spinnerAdapter are assigned; any result it
		// posts to the main thread cannot run until this method returns.
		new ExchangeComboLoadTask(this).execute(new String[0]);

		spinner = (Spinner) dialogView.findViewById(R.id.spinner);
		// The adapter starts empty and is kept in a field; it is not set on the spinner here.
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setPrompt("انتخاب محدوده");

		final EditText editTextKhab = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputKhab);
		final EditText editTextgeym1 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputGeym1);
		final EditText editTextgeym2 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputGeym2);
		final EditText editTextZrb1 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputZrb1);
		final EditText editTextZrb2 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputZrb2);
		final EditText editTextSnb1 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputSnb1);
		final EditText editTextSnb2 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputSnb2);
		final CheckBox checkBoxAnbar = (CheckBox) dialogView.findViewById(R.id.checkAnbar);
		final CheckBox checkBoxParking = (CheckBox) dialogView.findViewById(R.id.checkParking);

		// set dialog message
		alertDialogBuilder.setCancelable(false)
				.setPositiveButton("جستجو", new ExchangeSearchDialogListener(this, editTextKhab, editTextgeym1, editTextgeym2, editTextZrb1, editTextZrb2, editTextSnb1,
						editTextSnb2, checkBoxAnbar, checkBoxParking))
				.setNegativeButton("لغو", new ExchangeDialogCancelListener(this));

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after the first onCreate, so a fresh start posts two scroll
		// runnables, one from each method.
		final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

		Handler handler = new Handler();
		handler.postDelayed(new ScrollTabsRunnable(this, scrollView), 10);
	}
}
