/*
 * Shows the same tabbed list screen as the sale variant, but with its own endpoint, its own search
 * layout and its own set of helper classes. onCreate styles a custom action bar, builds nine tabs
 * in reverse order and selects index 0, then starts a background load task. Every listener, task
 * and runnable here is constructed with this activity. Because they share its package, they can
 * reach the package-visible fields (lists, JSON arrays, spinner, spinnerAdapter, tabHost).
 * showSearchDialog is protected and is not called within this class. A result code of 100 finishes
 * the activity and relaunches it with its original intent.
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

public class AllProductsTejariRent extends ListActivity {

    ProgressDialog progressDialog;

    JsonHttpClient serverHelper = new JsonHttpClient();

    /**
     * Raw-typed lists, created empty in onCreate just before the load task starts; this class
     * never reads them again.
     */
    ArrayList productList, productDetails;

    /**
     * Both start null and are never assigned in this class; only same-package code handed this
     * activity can set them.
     */
    JSONArray comboData = null;
    JSONArray productData = null;

    /**
     * Static and not final, so the two URLs are shared by every instance of this class.
     */
    static String rentProductsUrl = "http://mobile.listings.example/show_tejarir.php";
    static String rentComboUrl = "http://mobile.listings.example/combo.php";


    Spinner spinner;
    ArrayAdapter spinnerAdapter;
    ListView listView;
    TabHost tabHost;

    /**
     * Not read in this class itself.
     */
    int pageSize = 8;
    /**
     * Prefixed with "font/" to form the asset path in onCreate; a missing asset makes
     * Typeface.createFromAsset throw there.
     */
    public String fontName = "maziar.ttf";

    /**
     * Inflates promptsr, a layout with an extra pair of range fields (the Ejr ids) compared with
     * the sale screen, into a new dialog each call. The spinner and spinnerAdapter fields are
     * overwritten every time, and the combo task gets a fresh instance.
     */
    protected void showSearchDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(AllProductsTejariRent.this);
        View searchView = layoutInflater.inflate(R.layout.promptsr, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AllProductsTejariRent.this);
        alertDialogBuilder.setView(searchView);
        new TejariRentComboLoadTask(AllProductsTejariRent.this).execute(new String[0]);

        spinner = (Spinner) searchView.findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter(AllProductsTejariRent.this, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setPrompt("انتخاب محدوده");

        final EditText searchKH = (EditText) searchView.findViewById(R.id.editTextDialogUserInputKhab);
        final EditText searchG1 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputGeym1);
        final EditText searchG2 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputGeym2);
        final EditText searchR1 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputEjr1);
        final EditText searchR2 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputEjr2);
        final EditText searchZ1 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputZrb1);
        final EditText searchZ2 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputZrb2);
        final EditText searchS1 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputSnb1);
        final EditText searchS2 = (EditText) searchView.findViewById(R.id.editTextDialogUserInputSnb2);
        final CheckBox anbar = (CheckBox) searchView.findViewById(R.id.checkAnbar);
        final CheckBox parking = (CheckBox) searchView.findViewById(R.id.checkParking);

        // The eleven views go to the listener by position, and all nine edit texts share one type.
        // Swapping any two arguments still compiles but silently swaps two search criteria.
        // setCancelable(false) leaves the two buttons as the only way out of the dialog.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("جستجو", new SearchFiltersClickListener(AllProductsTejariRent.this, searchKH, searchG1, searchG2,searchR1,
                                                                    searchR2,searchZ1,searchZ2,searchS1,searchS2,anbar,parking))
                .setNegativeButton("لغو", new TejariRentDialogCancelListener(AllProductsTejariRent.this));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than 100 do nothing. On 100 the activity ends and starts again from
        // getIntent(), so onCreate rebuilds the tabs and reloads the first page.
        if (resultCode == 100) {
            Intent i = getIntent();
            finish();
            startActivity(i);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_products);

        Typeface tf = Typeface.createFromAsset(getAssets(), "font/" + fontName);

        // A theme without an action bar makes getActionBar return null, and the calls below would
        // throw.
        final ActionBar ab = getActionBar();

        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowTitleEnabled(false);

        ab.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = LayoutInflater.from(AllProductsTejariRent.this);
        View v = inflator.inflate(R.layout.custom_actionbar, null);

        TextView title_text = (TextView) v.findViewById(R.id.title_text);
        title_text.setText(R.string.amlak);
        title_text.setTypeface(tf);
        // The resource string is set first and then read back, so reshape receives the text rather
        // than the resource id.
        title_text.setText(PersianTextUtil.reshape(title_text.getText().toString()));

        ImageButton searchIcon = (ImageButton) v.findViewById(R.id.imageButton);
        // The search icon and the back icon each get a listener built with this activity; what
        // they do is decided in those classes.
        searchIcon.setOnClickListener(new TejariRentButtonClickListener(AllProductsTejariRent.this));

        ImageButton backIcon = (ImageButton) v.findViewById(R.id.imageBack);

        backIcon.setOnClickListener(new TejariRentHomeClickListener(AllProductsTejariRent.this));

        ab.setCustomView(v);
        ab.setDisplayShowCustomEnabled(true);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));

        final HorizontalScrollView tabScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

        // The Handler is made on the main thread, so the scroll runnable runs there at least 10 ms
        // later, after onCreate has finished.
        new Handler().postDelayed(new TabCenterScrollRunnable(AllProductsTejariRent.this, tabScroll),10);

        tabHost = (TabHost) findViewById(R.id.tabHost);
        // Required before addTab when a TabHost comes from findViewById rather than a TabActivity.
        tabHost.setup();

        // Tabs
        TabSpec spec = tabHost.newTabSpec("TAB 1");
        spec.setContent(R.id.tab1);
        spec.setIndicator("خرید و فروش");

        TabSpec spec2 = tabHost.newTabSpec("TAB 2");
        spec2.setIndicator("رهن و اجاره");
        spec2.setContent(R.id.tab2);

        TabSpec spec3 = tabHost.newTabSpec("TAB 3");
        spec3.setContent(R.id.tab3);
        spec3.setIndicator("معاوضه");

        TabSpec spec4 = tabHost.newTabSpec("TAB 4");
        spec4.setContent(R.id.tab4);
        spec4.setIndicator("کلنگی (خرید و فروش)");

        TabSpec spec5 = tabHost.newTabSpec("TAB 5");
        spec5.setContent(R.id.tab5);
        spec5.setIndicator("کلنگی (رهن و اجاره)");

        TabSpec spec6 = tabHost.newTabSpec("TAB 6");
        spec6.setContent(R.id.tab6);
        spec6.setIndicator("مغازه (خرید و فروش)");

        TabSpec spec7 = tabHost.newTabSpec("TAB 7");
        spec7.setContent(R.id.tab7);
        spec7.setIndicator("مغازه (رهن و اجاره)");

        TabSpec spec8 = tabHost.newTabSpec("TAB 8");
        spec8.setContent(R.id.tab8);
        spec8.setIndicator("اداری تجاری (خرید و فروش)");

        TabSpec spec9 = tabHost.newTabSpec("TAB 9");
        spec9.setContent(R.id.tab9);
        spec9.setIndicator("اداری تجاری (رهن و اجاره)");

        // Tabs are added last-to-first, so TAB 9 sits at index 0 and TAB 1 at index 8; the
        // setCurrentTab(0) call below therefore selects TAB 9, whose content is R.id.tab9.
        tabHost.addTab(spec9);
        tabHost.addTab(spec8);
        tabHost.addTab(spec7);
        tabHost.addTab(spec6);
        tabHost.addTab(spec5);
        tabHost.addTab(spec4);
        tabHost.addTab(spec3);
        tabHost.addTab(spec2);
        tabHost.addTab(spec);

        tabHost.setCurrentTab(0);

        // Gives every tab the unselected look: black background, white title, custom font. This
        // relies on each default indicator containing a TextView with id android.R.id.title.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000"));
            TextView tabText = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tabText.setTextColor(Color.parseColor("#ffffff"));

            tabText.setTypeface(tf);
            tabText.setText(PersianTextUtil.reshape(tabText.getText().toString()));
        }

        // The selected colours go only to the tab current at this point; later selection changes
        // are handled by the tab-change listener.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3f3f3f")); // selected

        TextView tabText = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
        tabText.setTextColor(Color.parseColor("#00b764")); // selected

        tabText.setTypeface(tf);
        tabText.setText(PersianTextUtil.reshape(tabText.getText().toString()));

        tabHost.setOnTabChangedListener(new TabNavigationListener(AllProductsTejariRent.this));

        // Created before the load task is started, so they already exist when any work that task
        // begins.
        productList = new ArrayList();
        productDetails = new ArrayList();

        // Loading products in Background Thread
        new TejariRentProductsLoadTask(AllProductsTejariRent.this).execute(new String[0]);

        // Get listview
        listView = getListView();

        // getListView requires all_products to contain a ListView with id android.R.id.list, or
        // ListActivity throws.
        listView.setOnItemClickListener(new TejariRentItemClickListener(AllProductsTejariRent.this));

    }

    /**
     * Re-posts the tab-strip scroll on every return to the foreground, through a different
     * runnable class from the one used in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        {

            final HorizontalScrollView tabPage = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

            new Handler().postDelayed(new TabCenterScrollTask(AllProductsTejariRent.this, tabPage), 10);

        }
    }


}
