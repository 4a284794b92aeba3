package ir.belnemex.amlak;

import android.app.ActionBar;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Results list for a search with price, rent and area ranges plus traffic and javaz. onCreate
 * builds the custom green action bar with its back button wired to ShopRentBackClickListener, and
 * reads the criteria and both server URLs from the launching Intent. It then starts
 * ShopRentFirstPageTask with this activity and sets ShopRentSearchItemClickListener on the list.
 * The package-private fields let the task and listeners constructed with this activity reach the
 * criteria.
 */
public class SearchProductsShopRent extends ListActivity {
	/**
	 * Static fields: one pair of URLs for all instances, overwritten by every onCreate.
	 */
	static String url;
	static String detailUrl;
	String address, minPrice, maxPrice, minRent, maxRent, minArea, maxArea,
			traffic, javaz;
	// this is the JSON Array
	JSONArray products = null;
	ListView listView;
	ArrayList items;
	ProgressDialog progressDialog;

	JsonHttpClient serverHelper = new JsonHttpClient();

	int pageSize = 8;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a child activity returns result code 100, the screen finishes and starts again with
		// its own original Intent, repeating the search.
		if (resultCode == 100) {
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_products);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/" + "maziar" + ".ttf");
		final ActionBar myActionBar = getActionBar();
		myActionBar.setDisplayShowHomeEnabled(false); // disable the left header
		// icon
		myActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		View customView = inflater.inflate(R.layout.custom_actionbar, null);
		TextView textView = (TextView) customView.findViewById(R.id.title_text);
		textView.setText(R.string.amlak);
		textView.setTypeface(face);
		textView.setText(PersianTextUtil.reshape(textView.getText().toString()));
		ImageButton imageButton = (ImageButton) customView.findViewById(R.id.imageButton);
		imageButton.setVisibility(View.INVISIBLE);
		ImageButton backButton = (ImageButton) customView.findViewById(R.id.imageBack);
		backButton.setOnClickListener(new ShopRentBackClickListener(
				SearchProductsShopRent.this));
		myActionBar.setCustomView(customView);
		myActionBar.setDisplayShowCustomEnabled(true);
		myActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00b764")));

		// Emptied on every creation, including a relaunch after result code 100.
		items = new ArrayList();

		Intent intent = getIntent();
		address = intent.getStringExtra("adres1");
		minPrice = intent.getStringExtra("ge1");
		maxPrice = intent.getStringExtra("ge2");
		// Rent bounds are read alongside the price bounds; missing extras leave them null.
		minRent = intent.getStringExtra("ej1");
		maxRent = intent.getStringExtra("ej2");
		minArea = intent.getStringExtra("zi1");
		maxArea = intent.getStringExtra("zi2");
		traffic = intent.getStringExtra("te");
		javaz = intent.getStringExtra("ja");
		url = intent.getStringExtra("url");
		detailUrl = intent.getStringExtra("url_detail");

		// The first-page task runs only after every criterion and URL is set.
		new ShopRentFirstPageTask(SearchProductsShopRent.this).execute(new String[0]);

		listView = getListView();

		listView.setOnItemClickListener(new ShopRentSearchItemClickListener(
				SearchProductsShopRent.this));
	}

}
