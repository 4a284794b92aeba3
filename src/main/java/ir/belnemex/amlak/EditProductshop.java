/*
 * Shows a shop listing in the newedit_product_shop layout and, once the screen is set up, hands
 * the work to an EditProductShopTask. The setup is the same as in EditProductActivity: the Persian
 * font, a green custom action bar whose back button is wired here to a BackButtonListener, a main
 * image sized to half the screen height, and the "id", "url" and "goal" extras saved into fields.
 * applyLabelFonts needs the layout and fontTypeface to be set first, which onCreate does before
 * the task starts.
 */
package ir.belnemex.amlak;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import app.imageloader.ImageLoader;

public class EditProductshop  extends Activity {
	/**
	 * These views are package-private and start out null. In this class, only mainImage is looked
	 * up, in onCreate.
	 */
	TextView kolLabel;
	TextView metriMLabel;
	TextView idLabel;
	TextView tarikhLabel;
	TextView adres1Label;
	TextView mantageLabel;
	TextView mogLabel;
	TextView tabageallLabel;
	TextView vahediLabel;
	TextView tabageLabel;
	TextView dangLabel;
	TextView dangCaption;
	TextView vahedLabel;
	TextView metriLabel;
	TextView geymatLabel;
	TextView zirbanaLabel;
	TextView javazLabel;
	TextView telphLabel;
	TextView abLabel;
	TextView bargLabel;
	TextView gazLabel;
	TextView terafficLabel;
	TextView karLabel;
	TextView garardadLabel;
	TextView vaziyatfCaption;
	TextView vaziyatfLabel;
	TextView tarikhendLabel;
	TextView takhlieCaption;

	
	JsonHttpClient          serverHelper = new JsonHttpClient();
	JSONObject              productJson;
	/**
	 * This field is static, so all EditProductshop instances share it. It is separate from
	 * EditProductActivity.productUrl, and every onCreate overwrites it with its Intent's "url"
	 * extra.
	 */
	static String           productUrl = "";
    ImageView               mainImage;
    ImageView abImage;
    ImageView bargImage;
    ImageView javazImage;
    ImageView terafficImage;
    ImageView karImage;
    ImageView gazImage;
    ImageView telphImage;

    
    int                     pageIndex     = 0;
    ProgressDialog          loadingDialog;
    String                  productId;
    /**
     * onDestroy sets it to false. Nothing in this class sets it to true.
     */
    public boolean active;
	String goalExtra;
	
	/**
	 * Applies fontTypeface to each shop caption and replaces its text with the
	 * PersianTextUtil.reshape result of the text already in the view. If an id is missing from
	 * newedit_product_shop, findViewById returns null and that step throws, which skips every
	 * caption after it.
	 */
	protected void applyLabelFonts() {
		TextView myTV = null;	
		myTV = (TextView) findViewById(R.id.texttarikh);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texttakhlie);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textid);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textmantage);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		//labal saloone nehar va va roo zamin
		myTV = (TextView) findViewById(R.id.textmog);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texttabageall);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texttabage);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textvahed);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textvahedi);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texttakhlie);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		// labal emakenat
		myTV = (TextView) findViewById(R.id.textdang);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texgarardad);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textvaziyatf);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textzirbana);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texttelph);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.gaz);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.ab);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.barg);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.javaz);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.teraffic);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.kar);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		//metraj
		myTV = (TextView) findViewById(R.id.metriT);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.kolT);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
	}
	private ImageLoader imageLoader;
	/**
	 * Assigned in onCreate from "font/maziar.ttf" in the assets, and used by applyLabelFonts and
	 * the action bar title.
	 */
	Typeface fontTypeface;
	String fontFileName = "maziar.ttf";
	Integer[] pictureIds = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4 };
	Handler uiHandler;
	@Override
	public void onCreate(Bundle icicle)
	{
	    super.onCreate(icicle);
	    // Must come before mainImage and the other lookups, which return null until a layout is
	    // set.
	    setContentView(R.layout.newedit_product_shop); 
	    

	    // create imageloader
		imageLoader = new ImageLoader(this);
		
		fontTypeface = Typeface.createFromAsset(getAssets(), 
				"font/" + fontFileName);

		// If the theme provides no action bar, this is null and the next line throws.
		ActionBar actionBar = EditProductshop.this.getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		// The string resource is set first so the next line can read it back as text and reshape
		// it.
		mTitleTextView.setText(R.string.amlak);
		mTitleTextView.setTypeface(fontTypeface);
		mTitleTextView.setText(PersianTextUtil.reshape(mTitleTextView.getText().toString()));
		ImageButton rightImageButton = (ImageButton) mCustomView.findViewById(R.id.imageButton);

		// INVISIBLE hides the button but keeps its space in the bar.
		rightImageButton.setVisibility(View.INVISIBLE);

		ImageButton imageBack = (ImageButton) mCustomView.findViewById(R.id.imageBack);
		// Here the back image uses BackButtonListener, built with this activity.
		imageBack.setOnClickListener(new BackButtonListener(this));

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setBackgroundDrawable(new
				ColorDrawable(Color.parseColor("#00b764")));


		mainImage   = (ImageView)findViewById(R.id.imageView1);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		int modewidth = 1;
		// For example, a height of 1280 gives 640, and a width of 720 × 1 stays 720, which is the
		// size the main image takes.
		int halfheight = (int) (height * 0.5);


		mainImage.getLayoutParams().height = halfheight;
		mainImage.getLayoutParams().width = width * modewidth;

		Intent intent = getIntent();
		// Any extra that is missing comes back as null from getStringExtra.
		productId  = intent.getStringExtra("id");
		this.productUrl = intent.getStringExtra("url");
		this.goalExtra = intent.getStringExtra("goal");

		// Runs last, after the views, font, image loader and extras are in place.
		new EditProductShopTask(this).execute();



	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
       
		// Cleared after super.onDestroy, so holders of this activity can check whether it has been
		// destroyed.
		this.active = false;
	}

}
