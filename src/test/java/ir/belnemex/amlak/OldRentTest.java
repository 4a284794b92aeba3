/*
 * Drives the screens for old buildings to rent: the list opened at tab 4 with its paging and tab
 * strip, the search dialog with its bedroom and rent filters, and the details screen with rent
 * captions. Screens are reached through Jobs.listScreen. malformedListings feeds a page with an
 * empty price from a local server, then empties a rent in the loaded results and runs the
 * next-page loader's two parts on the test thread. This checks that the shown adapter changes only
 * in the UI part and that no further load starts.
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
import android.widget.ListView;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind oldr (old buildings for rent): AllProductsOldRent, SearchProductsRent, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldRentTest {

	@Test
	public void browse() {
		AllProductsOldRent oldr = open();
		ListView list = oldr.getListView();
		// open has already waited for the adapter, so the first page of 8 can be counted at once.
		assertEquals(8, list.getCount());
		assertEquals(4, oldr.tabHost.getCurrentTab());
		// the tab strip scrolled so that the current tab sits mid-screen
		View strip = oldr.findViewById(R.id.horizontalScrollView1), tab = oldr.tabHost.getCurrentTabView();
		// The current tab's centre equals the strip's visible centre, scroll offset plus half its
		// width.
		assertEquals(tab.getLeft() + tab.getWidth() / 2, strip.getScrollX() + strip.getWidth() / 2);
		// eid holds the id in ASCII digits, while the visible id cell shows the same number
		// formatted.
		assertEquals("501", Jobs.cell(list, 0, R.id.eid));
		assertEquals("۵۰۱", Jobs.cell(list, 0, R.id.id));
		assertEquals("ساری، بلوار طالقانی، کوچه ۲۴", Jobs.cell(list, 0, R.id.name));
		assertEquals("۱۴۰۳/۱۰/۱۴", Jobs.cell(list, 0, R.id.tarikh));
		assertEquals("۲۱۵,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("۳,۵۰۰,۰۰۰", Jobs.cell(list, 0, R.id.ejare));
		assertEquals("۱۸۷", Jobs.cell(list, 0, R.id.zirbana));
		assertEquals("۲", Jobs.cell(list, 0, R.id.khab));
		assertEquals("۲۲ سال", Jobs.cell(list, 0, R.id.sen));
		assertEquals("دارد", Jobs.cell(list, 0, R.id.parking));

		// 10 listings: the second page is the short last one (2 rows), and then paging stops
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("510", Jobs.cell(list, 9, R.id.eid));
		assertEquals("۸,۵۰۰,۰۰۰", Jobs.cell(list, 9, R.id.ejare));
		// Each page load shows a new progress dialog, so the same object after another scroll
		// shows that no load started.
		ProgressDialog last = oldr.progressDialog;
		Jobs.scrollToEnd(list);
		assertSame(last, oldr.progressDialog);
		assertEquals(10, list.getCount());

		// Tab 5 leads to the old-buildings sale list.
		oldr.tabHost.setCurrentTab(5);
		Jobs.follow(oldr, AllProductsOld.class);
		oldr.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(oldr, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsOldRent oldr = open();
		AlertDialog dialog = Jobs.searchDialog(oldr);
		Jobs.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(oldr).getNextStartedActivity());

		dialog = Jobs.searchDialog(oldr);
		Jobs.set(dialog, R.id.editTextDialogUserInputKhab, "4");
		Jobs.set(dialog, R.id.editTextDialogUserInputEjr1, "9000000");
		Jobs.set(dialog, R.id.editTextDialogUserInputEjr2, "15000000");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		// The search starts its results screen only after background work, so the started intent
		// is peeked for, without being consumed, until it appears.
		Jobs.await(() -> shadowOf(oldr).peekNextStartedActivity() != null);
		SearchProductsRent results = Jobs.follow(oldr, SearchProductsRent.class);
		Jobs.await(() -> results.getListAdapter() != null);
		// any area, 4 bedrooms, rent 9,000,000 to 15,000,000: 505 and 507 (502 has 1 bedroom)
		ListView list = results.getListView();
		assertEquals(2, list.getCount());
		assertEquals("505", Jobs.cell(list, 0, R.id.eid));
		// On rent listings the geymat cell holds the deposit and ejare the monthly rent.
		assertEquals("۱۴,۵۰۰,۰۰۰", Jobs.cell(list, 0, R.id.ejare));
		assertEquals("۲۵,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("507", Jobs.cell(list, 1, R.id.eid));
		assertEquals("۹,۵۰۰,۰۰۰", Jobs.cell(list, 1, R.id.ejare));

		Jobs.click(list, 1);
		EditProductActivity details = Jobs.follow(results, EditProductActivity.class);
		// The goal extra tells the details screen to use rent captions.
		assertEquals("rent", details.getIntent().getStringExtra("goal"));
		// The loading dialog is hidden once the listing has been shown.
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("507", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("بهشهر، بلوار طالقانی، کوچه ۱۵"), Jobs.text(details, R.id.adres1));
		// On a rent listing, metri shows the monthly rent, 9,500,000 here, and not a price per
		// metre.
		assertEquals("9,500,000", Jobs.text(details, R.id.metri));

		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void details() {
		AllProductsOldRent oldr = open();
		Jobs.click(oldr.getListView(), 0);
		EditProductActivity details = Jobs.follow(oldr, EditProductActivity.class);
		assertEquals("rent", details.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("501", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، بلوار طالقانی، کوچه ۲۴"), Jobs.text(details, R.id.adres1));
		assertEquals(PersianTextUtil.reshape("غربی"), Jobs.text(details, R.id.mog));
		assertEquals("215,000,000", Jobs.text(details, R.id.geymat));
		// rent captions: deposit and monthly rent, the vacating date shown, the land fields left as laid out
		assertEquals("3,500,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("اجاره"), Jobs.text(details, R.id.metriM));
		assertEquals(PersianTextUtil.reshape("رهن"), Jobs.text(details, R.id.kol));
		assertEquals(View.VISIBLE, details.findViewById(R.id.tarikhend).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.texttakhlie).getVisibility());
		assertEquals("1404/09/24", Jobs.text(details, R.id.tarikhend));
		// With no land figure, masahat keeps its "-".
		assertEquals("-", Jobs.text(details, R.id.masahat));
		assertTrue(Jobs.ticked(details, R.id.imageasansor));
		assertTrue(Jobs.ticked(details, R.id.imageparking));
		assertFalse(Jobs.ticked(details, R.id.imagefan));

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	/**
	 * A listing with an empty price or rent ends its page, on the first page and on a later one, and
	 * a later page is loaded once only; the shown list does not grow off the UI thread.
	 */
	@Test
	public void malformedListings() throws JSONException {
		String url = AllProductsOldRent.oldRentUrl;
		try {
			// Two listings with the second's price emptied: it ends the first page, so only one
			// row shows.
			AllProductsOldRent.oldRentUrl = Jobs.serve(Jobs.listings(2, "geymat", 2));
			assertEquals(1, open().getListView().getCount());
		} finally {
			AllProductsOldRent.oldRentUrl = url;
		}

		AllProductsOldRent oldr = open();
		ListView list = oldr.getListView();
		// jsonResults holds every listing fetched; index 9 is the tenth, listing 510.
		oldr.jsonResults.getJSONObject(9).put("ejare", ""); // 510, on the short last page
		OldRentNextPageLoader task = new OldRentNextPageLoader(oldr);
		task.fetchNextPage(); // the task's background part, here on the test thread
		// After only the background part, the shown adapter still has the first page's 8 rows.
		assertEquals(8, list.getAdapter().getCount());
		// The UI-thread part adds the loaded page: just 509, as 510 ends that page.
		task.showNextPage(null);
		assertEquals(9, list.getCount());
		ProgressDialog last = oldr.progressDialog;
		Jobs.scrollToEnd(list);
		// The same progress dialog shows that scrolling on after the short last page loaded
		// nothing more.
		assertSame(last, oldr.progressDialog);
	}

	private static AllProductsOldRent open() {
		AllProductsOldRent oldr = Jobs.listScreen(4, AllProductsOldRent.class);
		// Waited again so that callers can read rows at once.
		Jobs.await(() -> oldr.getListAdapter() != null);
		return oldr;
	}
}
