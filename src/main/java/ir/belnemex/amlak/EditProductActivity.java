/*
 * Shows a single property listing on the screen and hands the rest of the work to an
 * EditProductTask. onCreate loads the newedit_product layout, the Persian font from the assets,
 * and a green custom action bar with a back button. It sizes the main image, stores the "id",
 * "url" and "goal" extras from the Intent, and then starts the task with this activity. The label
 * and icon fields and applyLabelFonts are package-private, so code in the same package that holds
 * this activity can reach them. applyLabelFonts needs setContentView and fontTypeface to be done
 * first, which onCreate does before the task starts.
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

public class EditProductActivity  extends Activity {

	/**
	 * These views are package-private and start out null. In this class, only zirbanaImage,
	 * bedImage and mainImage are looked up, in onCreate.
	 */
	TextView asansorLabel;
	TextView ayfonLabel;
	TextView rimotLabel;
	TextView masahatLabel;
	TextView tarakomLabel;
	TextView barLabel;
	TextView hayatLabel;
	TextView khalvatLabel;
	TextView zaminLabel;
	TextView pasiyoLabel;
	TextView gazromiziLabel;
	TextView terasLabel;
	TextView hodLabel;
	TextView sergatLabel;
	TextView melkLabel;
	TextView senLabel;
	TextView kabinetLabel;
	TextView tarikhLabel;
	TextView sanadLabel;
	TextView tarikhendLabel;
	TextView takhlieCaption;
	TextView kolLabel;
	TextView metriMLabel;
	ImageView zirbanaImage;
	ImageView bedImage;
	ImageView terasImage;
	TextView idLabel;
	TextView adres1Label;
	TextView mantageLabel;
	TextView mogLabel;
	TextView khabLabel;
	TextView tabageallLabel;
	TextView vahediLabel;
	TextView namaLabel;
	TextView tabageLabel;
	TextView vahedLabel;
	TextView zirbanaLabel;
	TextView opLabel;
	TextView kafLabel;
	TextView servisLabel;
	TextView shofajLabel;
	TextView fanLabel;
	TextView kolerLabel;
	TextView shomineLabel;
	TextView telphLabel;
	TextView parkingLabel;
	TextView parkLabel;
	TextView anbariLabel;
	TextView chilerLabel;
	TextView pakeyjLabel;
	TextView geymatLabel;
	TextView metriLabel;

	
	/**
	 * Created together with the activity, so every instance has its own client. productJson stays
	 * null until something assigns it.
	 */
	JsonHttpClient          serverHelper = new JsonHttpClient();
	JSONObject              productJson;
	/**
	 * This field is static, so all instances of this activity share it. Each onCreate overwrites
	 * it with the "url" extra of its own Intent, and the value stays after the activity is
	 * destroyed.
	 */
	static String           productUrl = "";
    ImageView               mainImage;
    ImageView               hodImage;
    ImageView               pasiyoImage;
    ImageView               rimotImage;
    ImageView               hayatImage;
    ImageView               khalvatImage;
    ImageView               zaminImage;
    ImageView               chilerImage;
    ImageView               pakeyjImage;
    ImageView               asansorImage;
    ImageView               ayfonImage;
    ImageView               shomineImage;
    ImageView               shofajImage;
    ImageView               kolerImage;
    ImageView               fanImage;
    ImageView               anbariImage;
    ImageView               parkingImage;
    ImageView               sergatImage;
    ImageView               gazromiziImage;
    ImageView               telphImage;
    /**
     * Starts at 0 for every new instance, because the field is not static.
     */
    int                     pageIndex     = 0;
    ProgressDialog          loadingDialog;
    String                  productId;
    /**
     * onDestroy sets it to false. Nothing in this class sets it to true.
     */
    public boolean active;
	String goalExtra;
	/**
	 * For each caption in the layout, it finds the view by id, applies fontTypeface, and puts back
	 * the PersianTextUtil.reshape result of the view's current text. The text is read back from
	 * the view, so the input is whatever the view shows at the time of the call. If the layout has
	 * no view with one of these ids, findViewById returns null and the next call throws, which
	 * stops the captions that come after it.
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
		myTV = (TextView) findViewById(R.id.textsen);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textmog);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texttabageall);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		//labal saloone nehar va va roo zamin
		myTV = (TextView) findViewById(R.id.texttabage);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textmelk);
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
		myTV = (TextView) findViewById(R.id.textservis);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textkaf);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textkabinet);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textop);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textnama);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textsanad);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textbar);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.texttarakom);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.textmasahat);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		// labal emkanat farai
		myTV = (TextView) findViewById(R.id.telph);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.gazromizi);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.sergat);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.parking);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.fan);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.koler);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.shofaj);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.shomine);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.ayfon);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.asansor);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.pakeyj);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.chiler);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
//		labal baly va balekon
		myTV = (TextView) findViewById(R.id.zamin);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.hayat);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.khalvat);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.rimot);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.pasiyo);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.hod);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.teras);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.anbari);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.metriT);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
		myTV = (TextView) findViewById(R.id.kolT);
		myTV.setTypeface(this.fontTypeface);
		myTV.setText(PersianTextUtil.reshape(myTV.getText().toString()));
	}
	/**
	 * onCreate creates it with this activity as its context.
	 */
	private ImageLoader imageLoader;
	/**
	 * Assigned in onCreate from the asset at "font/" + fontFileName. Both the action bar title and
	 * applyLabelFonts use it.
	 */
	Typeface fontTypeface;
	String fontFileName = "maziar.ttf";
	Integer[] pictureIds = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4 };
	Handler uiHandler;
	@Override
	public void onCreate(Bundle icicle)
	{
	    super.onCreate(icicle);
	    // Must come before every findViewById call below. Until the layout is set, those lookups
	    // return null.
	    setContentView(R.layout.newedit_product); 
	    
		zirbanaImage = (ImageView) findViewById(R.id.imgzirbana);
		bedImage = (ImageView) findViewById(R.id.bed);
		// These two icons get fixed drawables here. They do not depend on the product data.
		zirbanaImage.setImageResource(R.drawable.zirbana);
		bedImage.setImageResource(R.drawable.bed);
 
	    // create imageloader
		imageLoader = new ImageLoader(this);
		
		// Loads "font/maziar.ttf" from the APK assets once per activity instance.
		fontTypeface = Typeface.createFromAsset(getAssets(), 
				"font/" + fontFileName);

		// getActionBar returns null when the theme has no action bar, and the setters that follow
		// would then throw.
		ActionBar actionBar = EditProductActivity.this.getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);

		// The view is inflated without a parent, so layout params on its root in XML are not
		// applied. The action bar supplies its own params through setCustomView.
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		// Setting the string resource first lets the next line read it back as a plain String, so
		// it can be reshaped.
		mTitleTextView.setText(R.string.amlak);
		mTitleTextView.setTypeface(fontTypeface);
		mTitleTextView.setText(PersianTextUtil.reshape(mTitleTextView.getText().toString()));
		ImageButton rightImageButton = (ImageButton) mCustomView.findViewById(R.id.imageButton);

		// INVISIBLE keeps the button's space in the bar. GONE would collapse it and shift the
		// other views.
		rightImageButton.setVisibility(View.INVISIBLE);

		ImageButton imageBack = (ImageButton) mCustomView.findViewById(R.id.imageBack);
		// BackPressClickListener receives this activity so that the back image can act on it.
		imageBack.setOnClickListener(new BackPressClickListener(this));

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setBackgroundDrawable(new
				ColorDrawable(Color.parseColor("#00b764")));


		mainImage   = (ImageView)findViewById(R.id.imageView1);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		// These are the metrics of the default display in pixels, read at creation. They are not
		// updated later if the size changes.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		int modewidth = 1;
		// For a 1080×1921 display, 1921 × 0.5 = 960.5, which the int cast truncates to 960. The
		// image then gets a height of 960 and a width of 1080 × 1 = 1080.
		int halfheight = (int) (height * 0.5);


		// The params come from the inflated layout. Changing their fields before the first layout
		// pass is enough, and no setLayoutParams call is needed.
		mainImage.getLayoutParams().height = halfheight;
		mainImage.getLayoutParams().width = width * modewidth;

		Intent intent = getIntent();
		// getStringExtra returns null for an extra that is missing, so productId, productUrl and
		// goalExtra can each be null.
		productId  = intent.getStringExtra("id");
		this.productUrl = intent.getStringExtra("url");
		this.goalExtra = intent.getStringExtra("goal");

		// The task is started last, so the views, font, image loader and extras that this activity
		// holds are already set when it receives the activity.
		new EditProductTask(this).execute();



	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
       
		// Cleared after super.onDestroy, so code that checks this flag on the activity can tell it
		// has been destroyed.
		this.active = false;
	}

}
