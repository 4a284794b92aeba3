/*
 * Same screen pattern for a different listing set: onCreate sets up a custom action bar, a
 * nine-tab strip and a list, then starts RentProductsLoadTask with this activity. Tab, item and
 * action-bar events go to Rent-prefixed listener classes, which each receive this activity.
 * showFilterDialog builds a search form and passes its fields to RentSearchClickListener. The
 * URLs, lists, spinner and JSON fields are package-visible, so those classes can reach them.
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

/**
 * Extending ListActivity requires all_products to contain a ListView with the id
 * android.R.id.list, which getListView below returns.
 */
public class AllProductsRent extends ListActivity {

	/**
	 * Package-visible statics that this class never reads itself; any class in the package can
	 * read them without an instance.
	 */
	static String rentUrl = "http://mobile.listings.example/show_rent.php";
	static String comboUrl = "http://mobile.listings.example/combo.php";
	/**
	 * Null until onCreate assigns new empty lists; no code in this class fills them.
	 */
	ArrayList listItems;
	ArrayList listValues;
	Spinner spinner;
	ArrayAdapter spinnerAdapter;
	ListView listView;
	
	TabHost tabHost;
	
	/**
	 * The dialog, client and JSON arrays are not used within this class; they are left for the
	 * helpers that get this activity.
	 */
	ProgressDialog progressDialog;
	JsonHttpClient serverHelper = new JsonHttpClient();
	JSONArray jsonResults = null;
	JSONArray jsonCombo = null;
	int maxItems = 8;
	public String fontFileName = "maziar.ttf";
	
	
	   /**
	    * A new dialog, view tree and spinner adapter are built on every call. The combo task is
	    * started first, and the fields, check boxes and buttons are wired afterwards.
	    */
	   protected void showFilterDialog() {
	     

		   LayoutInflater layoutInflater = LayoutInflater
		                .from(AllProductsRent.this);
		        View promptView = layoutInflater.inflate(R.layout.promptsr, null);
		        
		        
		        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
		                AllProductsRent.this);
		        alertDialogBuilder.setView(promptView);

		        // Starts before spinner and spinnerAdapter are reassigned, so the task receives
		        // this activity while those fields still hold the previous dialog's values, or
		        // null the first time.
		        new RentComboLoadTask(this).execute();
		        // Stored in fields so that classes given this activity can reach the current
		        // dialog's spinner and adapter.
		        spinner = (Spinner) promptView.findViewById(R.id.spinner);
		         spinnerAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item); 
				      
				 spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setPrompt("انتخاب محدوده");
				
				EditText editKhab = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputKhab);
				
				EditText editGeym1 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputGeym1);
				
				EditText editGeym2 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputGeym2);
				
				EditText editEjr1 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputEjr1);
						
				EditText editEjr2 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputEjr2);
				
				EditText editZrb1 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputZrb1);
				
				EditText editZrb2 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputZrb2);
				
				EditText editSnb1 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputSnb1);
				
				EditText editSnb2 = (EditText) promptView
		                .findViewById(R.id.editTextDialogUserInputSnb2);
				
				CheckBox checkAnbar = (CheckBox) promptView
		                .findViewById(R.id.checkAnbar);
				
				CheckBox checkParking = (CheckBox) promptView
		                .findViewById(R.id.checkParking);
				
		        
		        // With setCancelable(false), back presses and outside touches do not dismiss the
		        // dialog, so only the two buttons close it. The listener gets the view objects
		        // themselves, so it can read their contents when the positive button is pressed.
		        alertDialogBuilder
		                .setCancelable(false)
		                .setPositiveButton("جستجو",new RentSearchClickListener(AllProductsRent.this,editKhab,editGeym1,editGeym2,editEjr1,editEjr2,editZrb1,editZrb2,editSnb1,editSnb2,checkAnbar,checkParking))
		                .setNegativeButton("لغو",  new RentDialogCancelListener(AllProductsRent.this));
		        		
		        AlertDialog alertD = alertDialogBuilder.create();
		        
		        alertD.show();

	    }
	
	  @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result code 100 restarts this activity
		if(resultCode == 100){
		    // getIntent() gives back the launching intent, so the restarted screen keeps its
		    // original extras.
		    Intent intent = getIntent();
		    finish();
		    startActivity(intent);}
	}
	  
	/**
	*  Activity's main execution
	*/


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs in this order: action bar, delayed scroll, tabs and their styling, tab listener,
		// empty lists, load task, then the list click listener.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_products);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/"+fontFileName);
		// getActionBar returns null under a theme without an action bar, and the next call would
		// then throw.
		ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_actionbar,
                null);
        TextView title = (TextView) view.findViewById(R.id.title_text);
        title.setText(R.string.amlak);
        title.setTypeface(myTypeface);
        // The string resource is set first, then replaced by the text returned from
        // PersianTextUtil.reshape.
        title.setText(PersianTextUtil.reshape(title.getText().toString()));
       
        ImageButton button = (ImageButton) view.findViewById(R.id.imageButton);

//      adding listener to the button
        button.setOnClickListener(new RentActionClickListener(AllProductsRent.this));
        ImageButton btnBack = (ImageButton) view.findViewById(R.id.imageBack);

//      adding listener to the button
        btnBack.setOnClickListener(new RentHomeClickListener(AllProductsRent.this));
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));
        final HorizontalScrollView scrollView  = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1); 
        Handler handler = new Handler();
        // The runnable is posted through a main-thread Handler and runs about 10 ms later, after
        // onCreate has finished.
        handler.postDelayed(new RentTabAutoScroll(AllProductsRent.this,scrollView), 10);
       tabHost = (TabHost) findViewById(R.id.tabHost);
        
        
    	// Must come before addTab, because this TabHost is looked up with findViewById.
    	tabHost.setup();

    	
    	Intent intent = new Intent().setClass(this, AllProductsRent.class); 
    	
    	TabSpec firstTab = tabHost.newTabSpec("TAB 1");
    	firstTab.setContent(R.id.tab1);
    	firstTab.setIndicator("خرید و فروش");
    	
    	TabSpec secondTab = tabHost.newTabSpec("TAB 2");
    	secondTab.setIndicator("رهن و اجاره");
    	secondTab.setContent(R.id.tab2);
    	 
    	TabSpec thirdTab = tabHost.newTabSpec("TAB 3");
    	thirdTab.setContent(R.id.tab3);
    	thirdTab.setIndicator("معاوضه");
    	
    	TabSpec fourthTab = tabHost.newTabSpec("TAB 4");
    	fourthTab.setContent(R.id.tab4);
    	fourthTab.setIndicator("کلنگی (خرید و فروش)");
    	 
    	TabSpec fifthTab = tabHost.newTabSpec("TAB 5");
    	fifthTab.setContent(R.id.tab5);
    	fifthTab.setIndicator("کلنگی (رهن و اجاره)");
    	
    	TabSpec sixthTab = tabHost.newTabSpec("TAB 6");
    	sixthTab.setContent(R.id.tab6);
    	sixthTab.setIndicator("مغازه (خرید و فروش)");
    	 
    	TabSpec seventhTab = tabHost.newTabSpec("TAB 7");
    	seventhTab.setContent(R.id.tab7);
    	seventhTab.setIndicator("مغازه (رهن و اجاره)");
    	
    	TabSpec eighthTab = tabHost.newTabSpec("TAB 8");
    	eighthTab.setContent(R.id.tab8);
    	eighthTab.setIndicator("اداری تجاری (خرید و فروش)");
    	 
    	TabSpec ninthTab = tabHost.newTabSpec("TAB 9");
    	ninthTab.setContent(R.id.tab9);
    	ninthTab.setIndicator("اداری تجاری (رهن و اجاره)");
    	
    
    	
    	// Added in reverse order, so index 0 holds ninthTab and index 8 holds firstTab.
    	tabHost.addTab(ninthTab);
    	tabHost.addTab(eighthTab);
    	tabHost.addTab(seventhTab);
    	tabHost.addTab(sixthTab);
    	tabHost.addTab(fifthTab);
    	tabHost.addTab(fourthTab);
    	tabHost.addTab(thirdTab);
    	tabHost.addTab(secondTab);
    	tabHost.addTab(firstTab);

    	// Counting ninth=0 through second=7, index 7 selects secondTab, whose content is tab2.
    	tabHost.setCurrentTab(7);
    	
    	// All tabs first get black backgrounds and white text, and then the current tab alone is
    	// restyled below.
    	for(int i=0 ; i<tabHost.getTabWidget().getChildCount() ; i++){
    	      tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000")); // unselected
    	      TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
    	      tv.setTextColor(Color.parseColor("#ffffff"));
    	      tv.setTypeface(myTypeface);
    	      tv.setText(PersianTextUtil.reshape(tv.getText().toString()));
    	}
    	
    	// getCurrentTab() is 7 at this point, so child 7 of the tab widget gets the selected grey.
    	tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3f3f3f")); // selected
 
    	TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab

    	tv.setTextColor(Color.parseColor("#00b764"));
    	tv.setTypeface(myTypeface);
    	tv.setText(PersianTextUtil.reshape(tv.getText().toString()));

    	// Set after setCurrentTab(7), so that initial selection does not reach this listener.
    	tabHost.setOnTabChangedListener(new RentTabChangeListener(AllProductsRent.this));
    	
    	// Assigned before the load task starts, so the task never sees these fields as null.
    	listItems=new ArrayList();
    	listValues=new ArrayList();
    	
		new RentProductsLoadTask(this).execute();
		
		// Get listview
		listView = getListView();

				
		// on selecting single product
		listView.setOnItemClickListener(new RentItemClickListener(this));

	}




	@Override
	protected void onResume() {
	    super.onResume();
	    // Also runs once right after onCreate, so on a first start both this runnable and the one
	    // from onCreate are queued.
	    final HorizontalScrollView scrollView  = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1); 
        Handler handler = new Handler();
        handler.postDelayed(new RentTabScrollRunnable(AllProductsRent.this,scrollView), 10);

	}
	
}
