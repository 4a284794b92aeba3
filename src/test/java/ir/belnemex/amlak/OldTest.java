/*
 * Drives the screens for old buildings for sale: the list opened at tab 5 with its paging and tab
 * strip, the search dialog with area, bedroom and parking filters, and the details screen with
 * sale captions and a slideshow. Screens are reached through Jobs.listScreen. malformedListings
 * feeds a page with an empty price from a local server, then empties a price in the loaded array
 * and runs the loader's background and UI parts by hand. This shows that the list grows only in
 * the UI part and that no further page is fetched.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind old (old buildings for sale): AllProductsOld, SearchProductsActivity, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldTest {

	@Test
	public void browse() {
		AllProductsOld old = open();
		ListView list = old.getListView();
		// open has already waited for the adapter, so the first 8 rows are there.
		assertEquals(8, list.getCount());
		assertEquals(5, old.tabHost.getCurrentTab());
		// the tab strip scrolled so that the current tab sits mid-screen
		View strip = old.findViewById(R.id.horizontalScrollView1), tab = old.tabHost.getCurrentTabView();
		// The current tab's centre equals the strip's visible centre, scroll offset plus half its
		// width.
		assertEquals(tab.getLeft() + tab.getWidth() / 2, strip.getScrollX() + strip.getWidth() / 2);
		// eid holds the plain id, while the id cell shows it formatted.
		assertEquals("401", Jobs.cell(list, 0, R.id.eid));
		assertEquals("۴۰۱", Jobs.cell(list, 0, R.id.id));
		assertEquals("ساری، خیابان فرهنگ، کوچه ۳", Jobs.cell(list, 0, R.id.name));
		assertEquals("۱۴۰۳/۱۰/۱۱", Jobs.cell(list, 0, R.id.tarikh));
		assertEquals("۱,۶۵۳,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("۲۸۵", Jobs.cell(list, 0, R.id.zirbana));
		assertEquals("۳", Jobs.cell(list, 0, R.id.khab));
		assertEquals("۲۵ سال", Jobs.cell(list, 0, R.id.sen));
		assertEquals("دارد", Jobs.cell(list, 0, R.id.parking));

		// 11 listings: the second page is the short last one (3 rows), and then paging stops
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(11, list.getCount());
		assertEquals("411", Jobs.cell(list, 10, R.id.eid));
		// A new load would show a new progress dialog, so holding the same object proves that no
		// third page was asked for.
		ProgressDialog last = old.progressDialog;
		Jobs.scrollToEnd(list);
		assertSame(last, old.progressDialog);
		assertEquals(11, list.getCount());

		// Tab 4 leads to the old-buildings rent list.
		old.tabHost.setCurrentTab(4);
		Jobs.follow(old, AllProductsOldRent.class);
		old.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(old, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsOld old = open();
		AlertDialog dialog = Jobs.searchDialog(old);
		Jobs.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(old).getNextStartedActivity());

		dialog = Jobs.searchDialog(old);
		// Set through the screen's spinner field; index 1 is the first area after the header row.
		old.spinner.setSelection(1);
		assertEquals("ساری", old.spinner.getSelectedItem());
		Jobs.set(dialog, R.id.editTextDialogUserInputKhab, "3");
		((CheckBox) dialog.findViewById(R.id.checkParking)).setChecked(true);
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		// The results screen is started after background work, so its intent is peeked at, without
		// being taken, until it exists.
		Jobs.await(() -> shadowOf(old).peekNextStartedActivity() != null);
		SearchProductsActivity results = Jobs.follow(old, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		// in Sari with 3 bedrooms and parking: 401 and 411 (409 has no parking)
		ListView list = results.getListView();
		assertEquals(2, list.getCount());
		assertEquals("401", Jobs.cell(list, 0, R.id.eid));
		assertEquals("411", Jobs.cell(list, 1, R.id.eid));
		assertEquals("ساری، خیابان جمهوری، کوچه ۳۵", Jobs.cell(list, 1, R.id.name));
		// Row 1 shows listing 411's price formatted with separators.
		assertEquals("۴۰۶,۶۰۰,۰۰۰", Jobs.cell(list, 1, R.id.geymat));

		Jobs.click(list, 1);
		EditProductActivity details = Jobs.follow(results, EditProductActivity.class);
		// Sale listings open the details screen with goal "sell".
		assertEquals("sell", details.getIntent().getStringExtra("goal"));
		// The loading dialog is hidden once the listing's fields have been filled.
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("411", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، خیابان جمهوری، کوچه ۳۵"), Jobs.text(details, R.id.adres1));

		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void details() {
		AllProductsOld old = open();
		Jobs.click(old.getListView(), 0);
		EditProductActivity details = Jobs.follow(old, EditProductActivity.class);
		assertEquals("sell", details.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("401", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، خیابان فرهنگ، کوچه ۳"), Jobs.text(details, R.id.adres1));
		assertEquals(PersianTextUtil.reshape("شرق شهر"), Jobs.text(details, R.id.mantage));
		assertEquals(PersianTextUtil.reshape("25") + " سال", Jobs.text(details, R.id.sen));
		assertEquals(PersianTextUtil.reshape("کلنگی"), Jobs.text(details, R.id.melk));
		assertEquals("1,653,000,000", Jobs.text(details, R.id.geymat));
		// sale captions: price per metre and in total; the land fields are shown, the vacating date is not
		assertEquals("5,800,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("متری"), Jobs.text(details, R.id.metriM));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(details, R.id.kol));
		// masahat shows the land area, 293, which differs from the 285 m2 floor area.
		assertEquals("293", Jobs.text(details, R.id.masahat));
		assertEquals(View.GONE, details.findViewById(R.id.tarikhend).getVisibility());
		assertTrue(Jobs.ticked(details, R.id.imagefan));
		assertTrue(Jobs.ticked(details, R.id.imageteras));
		assertFalse(Jobs.ticked(details, R.id.imageshofaj));

		// the slideshow's second step, 5 s after the first, shows the second picture
		Jobs.await(() -> details.pageIndex == 2);
		assertEquals(R.drawable.pic2, shadowOf(((ImageView) details.findViewById(R.id.imageView1)).getDrawable())
				.getCreatedFromResId());

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	/**
	 * A listing with an empty price ends its page, on the first page and on a later one, and a later
	 * page is loaded once only; the shown list does not grow off the UI thread.
	 */
	@Test
	public void malformedListings() throws JSONException {
		String url = AllProductsOld.showOldUrl;
		try {
			// Two listings with the second's price emptied: it ends the first page, leaving one
			// row.
			AllProductsOld.showOldUrl = Jobs.serve(Jobs.listings(2, "geymat", 2));
			assertEquals(1, open().getListView().getCount());
		} finally {
			AllProductsOld.showOldUrl = url;
		}

		AllProductsOld old = open();
		ListView list = old.getListView();
		// productsArray holds every listing loaded; index 9 is the tenth, listing 410.
		old.productsArray.getJSONObject(9).put("geymat", ""); // 410, on the short last page
		LoadMoreOldProductsTask task = new LoadMoreOldProductsTask(old);
		// Run directly, the background part leaves the shown adapter at the first page's 8 rows.
		task.loadMoreProducts(); // the task's background part, here on the test thread
		assertEquals(8, list.getAdapter().getCount());
		// The UI part adds only 409, because 410 ends that page.
		task.showMoreProducts(null);
		assertEquals(9, list.getCount());
		ProgressDialog last = old.progressDialog;
		Jobs.scrollToEnd(list);
		// No new progress dialog, so the scroll after the cut-off page started no load.
		assertSame(last, old.progressDialog);
	}

	private static AllProductsOld open() {
		AllProductsOld old = Jobs.listScreen(5, AllProductsOld.class);
		// Awaited again so that callers can read rows straight away.
		Jobs.await(() -> old.getListAdapter() != null);
		return old;
	}
}
