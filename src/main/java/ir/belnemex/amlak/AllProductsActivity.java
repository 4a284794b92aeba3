/*
 * Builds the buy-and-sell listing screen. onCreate sets up the custom action bar with search and
 * back buttons, adds nine tabs in reverse order and styles them, then starts AllProductsLoadTask
 * and hooks up item clicks on the list. The tab strip is centred on the current tab by
 * AllProductsTabScrollRunnable after creation and by AllProductsResumeTabScroller on each resume.
 * Both are posted 10 ms later so the tabs have been laid out. showSearchDialog builds a filter
 * dialog whose spinner AllProductsComboLoadTask fills and whose search button hands the inputs to
 * SearchProductsActivity.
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

/**
 * The buy-and-sell list screen, opened from the menu: the same nine-tab screen as its siblings,
 * on the last tab, loading from showSellUrl.
 */
public class AllProductsActivity extends ListActivity {

	/**
	 * Shared HTTP client; the load and combo tasks call request on it with the static URLs below.
	 */
	JsonHttpClient serverHelper = new JsonHttpClient();
	TabHost tabHost;
	HorizontalScrollView tabScroll;
	ProgressDialog progressDialog;

	static String showSellUrl = "http://mobile.realty.example/show_sell.php";
	/**
	 * Static so that AllProductsComboLoadTask can read it as AllProductsActivity.comboUrl.
	 */
	static String comboUrl = "http://mobile.realty.example/combo.php";
	JSONArray productsArray = null;
	/**
	 * Set by AllProductsComboLoadTask from the "combo" array; it stays null until that task gets
	 * success 1.
	 */
	JSONArray comboArray = null;
	/**
	 * Created afresh by each showSearchDialog call, so each dialog's spinner starts from an empty
	 * adapter before the combo task adds values to it.
	 */
	ArrayAdapter<String> adapter;
	Spinner spinner;
	ArrayList<HashMap<String, String>> itemsList;
	/**
	 * Created empty in onCreate; AllProductsComboLoadTask appends to it each time the dialog
	 * opens, and this class never clears it.
	 */
	ArrayList<HashMap<String, String>> comboList;
	ListView listView;
	/**
	 * Index of the next listing to load; AllProductsLoadTask shows the first 8.
	 */
	int pageSize = 8;

	/**
	 * Asset file name under font/, loaded in onCreate for the title and the tab labels.
	 */
	public String fontFile = "maziar.ttf";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 100) {
			// getIntent() keeps the original extras, so the relaunched instance is set up the same
			// way as this one.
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

		// Loaded once and reused for the title and for every tab label.
		Typeface font = Typeface.createFromAsset(getAssets(), "font/" + fontFile);
		View customNav = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
		TextView titleText = (TextView) customNav.findViewById(R.id.title_text);
		titleText.setText(R.string.amlak);
		titleText.setTypeface(font);
		// The resource text is set first, then read back and reshaped for display with the custom
		// font.
		titleText.setText(PersianTextUtil.reshape(titleText.getText().toString()));

		ImageButton imageButton = (ImageButton) customNav.findViewById(R.id.imageButton);
		imageButton.setOnClickListener(new AllProductsButtonClickListener(this));
		ImageButton imageBack = (ImageButton) customNav.findViewById(R.id.imageBack);
		imageBack.setOnClickListener(new AllProductsBackListener(this));

		bar.setCustomView(customNav);
		bar.setDisplayShowCustomEnabled(true);
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));

		tabScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		// Posted 10 ms later because tab positions are known only after layout, and the runnable
		// reads tab 8's left edge.
		new Handler().postDelayed(new AllProductsTabScrollRunnable(this), 10);

		tabHost = (TabHost) findViewById(R.id.tabHost);
		tabHost.setup();

		// titles[i] labels the tab whose content view is contents[i], so both arrays must keep
		// nine entries in the same order.
		String[] titles = { "خرید و فروش", "رهن و اجاره", "معاوضه", "کلنگی (خرید و فروش)", "کلنگی (رهن و اجاره)",
				"مغازه (خرید و فروش)", "مغازه (رهن و اجاره)", "اداری تجاری (خرید و فروش)", "اداری تجاری (رهن و اجاره)" };
		int[] contents = { R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.tab6, R.id.tab7, R.id.tab8, R.id.tab9 };
		// Added in reverse, as on the other list screens: index 8 is "TAB 1", this screen's tab.
		for (int i = 8; i >= 0; i--) {
			TabHost.TabSpec spec = tabHost.newTabSpec("TAB " + (i + 1));
			spec.setContent(contents[i]);
			spec.setIndicator(titles[i]);
			tabHost.addTab(spec);
		}
		// Index 8 is the tab added last, from i = 0: titles[0] with content R.id.tab1.
		tabHost.setCurrentTab(8);

		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			// Every tab is first painted as unselected; the current tab is recoloured after the
			// loop.
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000")); // unselected
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#ffffff"));
			tv.setTypeface(font);
			tv.setText(PersianTextUtil.reshape(tv.getText().toString()));
		}
		// Only the initial selection is highlighted here; later changes are handled by
		// AllProductsTabListener.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3f3f3f")); // selected
		TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
		tv.setTextColor(Color.parseColor("#00b764"));

		// Registered after setCurrentTab, so the initial selection does not reach this listener.
		tabHost.setOnTabChangedListener(new AllProductsTabListener(this));

		// Both lists start empty before any task runs, because the tasks append to them.
		itemsList = new ArrayList<HashMap<String, String>>();
		comboList = new ArrayList<HashMap<String, String>>();

		// The task's results reach the UI thread only after onCreate returns, so the click
		// listener below is already in place by then.
		new AllProductsLoadTask(this).execute(new String[0]);

		listView = getListView();
		listView.setOnItemClickListener(new AllProductsItemClickListener(this));
	}

	/**
	 * Shows the search dialog; AllProductsComboLoadTask fills its area spinner from comboUrl.
	 */
	public void showSearchDialog() {
		// A new view is inflated on each call, so each dialog starts with empty fields.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.prompts, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(dialogView);

		// spinner and adapter are kept on the activity so that the combo task and the search
		// listener reach this dialog's widgets; opening another dialog replaces them.
		spinner = (Spinner) dialogView.findViewById(R.id.spinner);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setPrompt("انتخاب محدوده");
		// Started before the dialog is shown; the spinner gets its adapter only when the task
		// finishes.
		new AllProductsComboLoadTask(this).execute(new String[0]);

		EditText editTextKhab = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputKhab);
		EditText editTextgeym1 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputGeym1);
		EditText editTextgeym2 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputGeym2);
		EditText editTextZrb1 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputZrb1);
		EditText editTextZrb2 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputZrb2);
		EditText editTextSnb1 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputSnb1);
		EditText editTextSnb2 = (EditText) dialogView.findViewById(R.id.editTextDialogUserInputSnb2);
		CheckBox checkBoxAnbar = (CheckBox) dialogView.findViewById(R.id.checkAnbar);
		CheckBox checkBoxParking = (CheckBox) dialogView.findViewById(R.id.checkParking);

		// Not cancelable, so the dialog closes only through its two buttons.
		alertDialogBuilder.setCancelable(false)
				.setPositiveButton("جستجو", new AllProductsSearchDialogListener(this, editTextKhab, editTextgeym1, editTextgeym2,
						editTextZrb1, editTextZrb2, editTextSnb1, editTextSnb2, checkBoxAnbar, checkBoxParking))
				.setNegativeButton("لغو", new AllProductsDialogCancelListener(this));
		alertDialogBuilder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Centres the tab strip again after each resume, posted 10 ms later for the same layout
		// reason as in onCreate.
		new Handler().postDelayed(new AllProductsResumeTabScroller(this, tabScroll), 10);
	}
}
