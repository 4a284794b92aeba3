/*
 * Exercises the sale commercial-listings screen against the served listing set: paging through the
 * list, a matching search, a cancelled search, a search matching nothing, the details screen with
 * its slideshow, and paging over malformed rows. Tests open the screen on tab 1 through
 * Jobs.listScreen and wait for its adapter before reading cells. Search results open
 * SearchProductsActivity, and a picked row opens EditProductActivity with goal "sell".
 * malformedListings swaps the static productsUrl and restores it in finally.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Kind tejari (offices and commercial units for sale): AllProductsTejari, SearchProductsActivity, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class TejariTest {

	@Test
	public void browse() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		Jobs.await(() -> tejari.getListAdapter() != null);
		ListView list = tejari.getListView();
		// This screen opens on tab 1, and its TabHost field is named host.
		assertEquals(1, tejari.host.getCurrentTab());
		// the strip's scroll runnables, posted 10 ms on, clamp at its start, where the current tab shows
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(0, tejari.findViewById(R.id.horizontalScrollView1).getScrollX());
		assertEquals(8, list.getCount());
		assertEquals("۸۰۱", Jobs.cell(list, 0, R.id.id));
		assertEquals("ساری، بلوار کشاورز، کوچه ۶", Jobs.cell(list, 0, R.id.name));
		assertEquals("۱۷۳,۸۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		// Dates show in Persian digits. The sen cell reads نوساز for a new building and "۳ سال"
		// for a 3-year-old one.
		assertEquals("۱۴۰۳/۰۲/۲۰", Jobs.cell(list, 0, R.id.tarikh));
		assertEquals("نوساز", Jobs.cell(list, 0, R.id.sen));
		assertEquals("۳ سال", Jobs.cell(list, 2, R.id.sen));
		assertEquals("۸۰۸", Jobs.cell(list, 7, R.id.id));

		// the second page is the last one, and short: 2 of the kind's 10 listings
		Jobs.scrollToEnd(list);
		// The second page arrives in the background, so the growth is awaited.
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۸۱۰", Jobs.cell(list, 9, R.id.id));
		// Scrolling again past all 10 listings leaves the count at 10.
		Jobs.scrollToEnd(list);
		assertEquals(10, list.getCount());

		// Tab 0 switches to the rent screen.
		tejari.host.setCurrentTab(0);
		Jobs.follow(tejari, AllProductsTejariRent.class);
		tejari.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(tejari, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		AlertDialog dialog = Jobs.searchDialog(tejari);
		// Position 1 of the area spinner is ساری. Position 0, the "nothing selected" row, is left
		// chosen so area does not filter.
		assertEquals("ساری", tejari.spinner.getItemAtPosition(1));
		// the area spinner left on its "nothing selected" row; 100..130 m2, with a storeroom
		Jobs.set(dialog, R.id.editTextDialogUserInputZrb1, "100");
		Jobs.set(dialog, R.id.editTextDialogUserInputZrb2, "130");
		dialog.findViewById(R.id.checkAnbar).performClick();
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);

		SearchProductsActivity results = Jobs.follow(tejari, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		ListView list = results.getListView();
		// Collects the Persian id cell of every result row, so order and count are checked
		// together.
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			ids.add(Jobs.cell(list, i, R.id.id));
		// listings.tsv: zirbana 100..130 and anbari دارد among 801..810
		assertEquals(List.of("۸۰۳", "۸۰۵", "۸۰۷"), ids);
		// The first result's zirbana is 127, inside 100 to 130.
		assertEquals("۱۲۷", Jobs.cell(list, 0, R.id.zirbana));

		Jobs.click(list, 1);
		ActivityController<EditProductActivity> details = Jobs.start(results, EditProductActivity.class);
		EditProductActivity edit = details.get();
		assertEquals("805", edit.getIntent().getStringExtra("id"));
		// From this search screen the goal extra is "sell", where the rent search passes "rent".
		assertEquals("sell", edit.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !edit.loadingDialog.isShowing());
		assertEquals("968,000,000", Jobs.text(edit, R.id.geymat));
		details.pause().stop().destroy();

		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void searchCancelledOrMatchingNothing() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		AlertDialog dialog = Jobs.searchDialog(tejari);
		assertEquals("ساری", tejari.spinner.getItemAtPosition(1));
		// Cancelling closes the dialog and starts no activity, so the next started activity is
		// null.
		Jobs.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(tejari).getNextStartedActivity());

		AlertDialog second = Jobs.searchDialog(tejari);
		assertEquals("ساری", tejari.spinner.getItemAtPosition(1));
		// Asking for 9 bedrooms matches no listing. The results screen still sets an adapter, with
		// 0 rows.
		Jobs.set(second, R.id.editTextDialogUserInputKhab, "9");
		Jobs.press(second, AlertDialog.BUTTON_POSITIVE);
		SearchProductsActivity results = Jobs.follow(tejari, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(0, results.getListView().getCount());
	}

	@Test
	public void details() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		Jobs.await(() -> tejari.getListAdapter() != null);
		Jobs.click(tejari.getListView(), 0);
		ActivityController<EditProductActivity> details = Jobs.start(tejari, EditProductActivity.class);
		EditProductActivity edit = details.get();
		// pageIndex 1 means the first slideshow picture is up and the fields are filled.
		Jobs.await(() -> edit.pageIndex == 1);
		// listing 801 of listings.tsv, with sale captions
		assertEquals("801", Jobs.text(edit, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، بلوار کشاورز، کوچه ۶"), Jobs.text(edit, R.id.adres1));
		assertEquals(PersianTextUtil.reshape("نوساز"), Jobs.text(edit, R.id.sen));
		assertEquals("173,800,000", Jobs.text(edit, R.id.geymat));
		// On a sale listing, metri holds the price per square metre (2,200,000), captioned متری.
		// The total in geymat is captioned کل.
		assertEquals("2,200,000", Jobs.text(edit, R.id.metri));
		assertEquals(PersianTextUtil.reshape("متری"), Jobs.text(edit, R.id.metriM));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(edit, R.id.kol));
		assertEquals("212", Jobs.text(edit, R.id.masahat));
		// The end-date row is hidden for sale listings and shown for rent ones.
		assertEquals(View.GONE, edit.findViewById(R.id.tarikhend).getVisibility());
		assertTrue(Jobs.ticked(edit, R.id.imageparking));
		assertTrue(Jobs.ticked(edit, R.id.imageanbari));
		assertFalse(Jobs.ticked(edit, R.id.imagefan));
		assertFalse(Jobs.ticked(edit, R.id.imagehod));

		// the slideshow: pic1, then pic2 five seconds later
		ImageView picture = (ImageView) edit.findViewById(R.id.imageView1);
		// getCreatedFromResId gives the drawable resource the picture was made from.
		assertEquals(R.drawable.pic1, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// The second picture appears when pageIndex reaches 2, five seconds on.
		Jobs.await(() -> edit.pageIndex == 2);
		assertEquals(R.drawable.pic2, shadowOf(picture.getDrawable()).getCreatedFromResId());

		edit.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(edit.isFinishing());
		// Runs the details activity through pause, stop and destroy before the test ends.
		details.pause().stop().destroy();
	}

	/**
	 * Listings 3 and 10 have an empty price: each ends its page like a JSON error;
	 * the next page fills a copy of the list the shown adapter holds.
	 */
	@Test
	public void malformedListings() {
		// Eleven listings, with the geymat field emptied in listings 3 and 10.
		String body = Jobs.listings(11, "geymat", 3, 10);
		// The static URL is saved and restored in finally so other tests keep the normal feed.
		String old = AllProductsTejari.productsUrl;
		AllProductsTejari.productsUrl = Jobs.serve(body);
		try {
			AllProductsTejari screen = Jobs.listScreen(1, AllProductsTejari.class);
			Jobs.await(() -> screen.getListAdapter() != null);
			ListView list = screen.getListView();
			assertEquals(List.of("1", "2"), Jobs.ids(list));
			// This task's loadMoreProducts takes a String array, passed empty here. It runs on the
			// test thread.
			TejariMoreProductsTask more = new TejariMoreProductsTask(screen);
			more.loadMoreProducts(new String[0]);
			// The shown adapter still holds 2 rows until the updater copies the loaded list in.
			assertEquals(2, list.getAdapter().getCount());
			new TejariMoreProductsUpdater(more).run();
			// Page two, 9 to 11, breaks at listing 10, leaving 9 as the only row added.
			assertEquals(List.of("1", "2", "9"), Jobs.ids(list));
		} finally {
			AllProductsTejari.productsUrl = old;
		}
	}
}
