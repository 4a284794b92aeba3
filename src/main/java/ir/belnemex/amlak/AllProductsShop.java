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
import java.util.List;

import org.json.JSONArray;

/**
 * List screen for shop listings, with a nine-tab strip above the list and a search dialog. The
 * load tasks and the listeners are each given this activity.
 */
public class AllProductsShop extends ListActivity {

	JsonHttpClient serverHelper = new JsonHttpClient();
	// shops JSONArray
	JSONArray shopsArray = null;
	// combos JSONArray
	JSONArray comboArray = null;
	ArrayList items = null;
	ArrayList filteredItems = null;
	ListView listView;
	TabHost tabHost;
	ProgressDialog progressDialog;
	// url to get all products list
	static String shopUrl = "http://mobile.estate.example/show_shop.php";
	static String comboUrl = "http://mobile.estate.example/combo.php";
	// Creating array adapter to load combos
	ArrayAdapter spinnerAdapter;
	// Spinner element
	Spinner rangeSpinner;
	// Spinner element
	Spinner statusSpinner;
	int pageSize = 8;

	//Font
	public String fontName = "maziar.ttf";

	/**
	 * Each call inflates a fresh prompts_shop view and reassigns rangeSpinner, spinnerAdapter and
	 * statusSpinner, so these fields point at the most recently opened dialog.
	 */
	protected void showSearchDialog() {
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
		View mView = layoutInflaterAndroid.inflate(R.layout.prompts_shop, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(mView);

		// Started before rangeSpinner and spinnerAdapter are reassigned further down in this
		// method.
		new ShopComboLoadTask(this).execute(new String[0]);

		// Spinner element
		rangeSpinner = (Spinner) mView.findViewById(R.id.spinner);

		// Creating adapter for spinner
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);

		// Drop down layout style - list view with radio button
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		rangeSpinner.setPrompt("انتخاب محدوده");

		// Spinner element
		statusSpinner = (Spinner) mView.findViewById(R.id.spinnervzf);

		// Spinner Drop down elements
		final List<String> TempLabels = new ArrayList<String>();
		// Fixed two-entry list for statusSpinner; unlike the range spinner, it is not filled by
		// the combo task.
		TempLabels.add("ملکیت");
		TempLabels.add("سرقفلی");

		statusSpinner.setPrompt("انتخاب وضعیت فروش");

		// Spinner adapter
		// attaching data adapter to spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, TempLabels);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner
				.setAdapter(new HeaderSpinnerAdapter(dataAdapter,
						R.layout.vzf_spinner_row_nothing_selected, this));

		// Create The Edit Text

		// Creating edit text for Square Min
		final EditText editTextDialogUserInputGeym1 = (EditText) mView
				.findViewById(R.id.editTextDialogUserInputGeym1);

		// Creating edit text for Square Max
		final EditText editTextDialogUserInputGeym2 = (EditText) mView
				.findViewById(R.id.editTextDialogUserInputGeym2);

		// Creating edit text for Value Min
		final EditText editTextDialogUserInputZrb1 = (EditText) mView
				.findViewById(R.id.editTextDialogUserInputZrb1);

		// Creating edit text for Value Max
		final EditText editTextDialogUserInputZrb2 = (EditText) mView
				.findViewById(R.id.editTextDialogUserInputZrb2);

		// The two Zrb fields are passed to the listener below as the area range.
		final CheckBox checkBox = (CheckBox) mView.findViewById(R.id.checkjavaz);

		// setCancelable(false) below means back or a tap outside does not close the dialog; only
		// the two buttons do.
		final CheckBox checkBox2 = (CheckBox) mView.findViewById(R.id.checktraffic);

		// set dialog message
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("جستجو",
						new ShopSearchClickListener(this, editTextDialogUserInputGeym1, editTextDialogUserInputGeym2, editTextDialogUserInputZrb1, editTextDialogUserInputZrb2, checkBox, checkBox2))
				.setNegativeButton("لغو", new ShopDialogCancelListener(this));
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 100 relaunches this screen with its own intent, so the tabs and list are
		// rebuilt from scratch. Any other code leaves the screen as it is.
		if (resultCode == 100) {
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The font file under font/ must exist in assets; createFromAsset throws if it does not.
		setContentView(R.layout.all_products);
		//Getting font
		Typeface myFont  = Typeface.createFromAsset(getAssets(), "font/"+ fontName);
		//Set ActionBar
		ActionBar actionBar = getActionBar();
		// Assumes the theme provides an action bar; getActionBar() returns null otherwise and this
		// line throws.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.custom_actionbar, null);
		TextView cv = (TextView) v.findViewById(R.id.title_text);
		cv.setTypeface(myFont);
		cv.setText(R.string.amlak);
		// The title is read back from the resource so it goes through
		// PersianTextUtil.reshape, like every tab label below.
		cv.setText(PersianTextUtil.reshape(cv.getText().toString()));

		// attach click listener for the action bar button
		((ImageButton) v.findViewById(R.id.imageButton))
				.setOnClickListener(new ShopButtonClickListener(this));

		// attach click listener for back button
		((ImageButton) v.findViewById(R.id.imageBack))
				.setOnClickListener(new ShopHomeClickListener(this));

		actionBar.setCustomView(v);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#00b764")));

		// TabHost
		final HorizontalScrollView hv = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		final Handler handler = new Handler();
		// Posted rather than run here, so it runs on the main thread after onCreate returns, at
		// least 10 ms later. Any scroll it sets lands after the setScrollX(0) below.
		handler.postDelayed(new ShopTabScrollRunnable(this, hv), 10);

		// Extract int from intent (the value is not used)
		getIntent().getIntExtra("scroll", 0);
		hv.setScrollX(0);

		tabHost = (TabHost) findViewById(R.id.tabHost);
		tabHost.setup();

		// Tab Content buy and sell
		TabHost.TabSpec buy_sell = tabHost.newTabSpec("TAB 1");
		buy_sell.setContent(R.id.tab1);
		buy_sell.setIndicator("خرید و فروش");

		// Tab Content Mortgage and tolls
		TabHost.TabSpec mortgage_and_tolls = tabHost.newTabSpec("TAB 2");
		mortgage_and_tolls.setIndicator("رهن و اجاره");
		mortgage_and_tolls.setContent(R.id.tab2);

		// Tab Content compensation
		TabHost.TabSpec compensation = tabHost.newTabSpec("TAB 3");
		compensation.setContent(R.id.tab3);
		compensation.setIndicator("معاوضه");

		// Tab Content Lenenagi Buy and Sell
		TabHost.TabSpec lenenagi_buy_sell = tabHost.newTabSpec("TAB 4");
		lenenagi_buy_sell.setContent(R.id.tab4);
		lenenagi_buy_sell.setIndicator("کلنگی (خرید و فروش)");

		// Tab Content Lenenagi Mortgage and tolls
		TabHost.TabSpec lenenagi_mortgage_and_tolls = tabHost.newTabSpec("TAB 5");
		lenenagi_mortgage_and_tolls.setContent(R.id.tab5);
		lenenagi_mortgage_and_tolls.setIndicator("کلنگی (رهن و اجاره)");

		// Tab Content Shop Buy and Sell
		TabHost.TabSpec shop_buy_sell = tabHost.newTabSpec("TAB 6");
		shop_buy_sell.setContent(R.id.tab6);
		shop_buy_sell.setIndicator("مغازه (خرید و فروش)");

		// Tab Content Shop Mortgage and tolls
		TabHost.TabSpec shop_mortgage_and_tolls = tabHost.newTabSpec("TAB 7");
		shop_mortgage_and_tolls.setContent(R.id.tab7);
		shop_mortgage_and_tolls.setIndicator("مغازه (رهن و اجاره)");

		// Tab Content Office Buy and Sell
		TabHost.TabSpec office_buy_sell = tabHost.newTabSpec("TAB 8");
		office_buy_sell.setContent(R.id.tab8);
		office_buy_sell.setIndicator("اداری تجاری (خرید و فروش)");

		// Tab Content Office Mortgage and tolls
		TabHost.TabSpec office_mortgage_and_tolls = tabHost.newTabSpec("TAB 9");
		office_mortgage_and_tolls.setContent(R.id.tab9);
		office_mortgage_and_tolls.setIndicator("اداری تجاری (رهن و اجاره)");

		// Tabs are added from TAB 9 down to TAB 1, so indices run in reverse: office rent is index
		// 0 and buy_sell is index 8.
		tabHost.addTab(office_mortgage_and_tolls);
		tabHost.addTab(office_buy_sell);
		tabHost.addTab(shop_mortgage_and_tolls);
		tabHost.addTab(shop_buy_sell);
		tabHost.addTab(lenenagi_mortgage_and_tolls);
		tabHost.addTab(lenenagi_buy_sell);
		tabHost.addTab(compensation);
		tabHost.addTab(mortgage_and_tolls);
		tabHost.addTab(buy_sell);
		// Given that reversed order, index 3 is shop_buy_sell (TAB 6).
		tabHost.setCurrentTab(3);

		// Every tab first gets the black background and white text. The current tab is restyled
		// after the loop, so the loop must come first.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.parseColor("#000000"));
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#ffffff"));
			tv.setTypeface(myFont);
			tv.setText(PersianTextUtil.reshape(tv.getText().toString()));
		}
		// Highlights only the tab that is current at creation.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundColor(Color.parseColor("#3f3f3f"));
		TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(
				android.R.id.title);
		tv.setTextColor(Color.parseColor("#00b764"));
		tv.setTypeface(myFont);
		tv.setText(PersianTextUtil.reshape(tv.getText().toString()));
		tabHost.setOnTabChangedListener(new ShopTabChangeListener(this));

		// Both lists are created before the load task starts, because the task is given this
		// activity right after.
		items = new ArrayList();
		filteredItems = new ArrayList();

		// Loading products in Background Thread
		new ShopProductsLoadTask(this).execute(new String[0]);

		// Get listview
		listView = getListView();
		// on selecting single product
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		final HorizontalScrollView hv = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		final Handler handler = new Handler();
		// onResume also runs right after the first onCreate, so a first launch queues two delayed
		// scroll runnables.
		handler.postDelayed(new ShopTabAutoScrollRunnable(this, hv),
				10);

	}

}
