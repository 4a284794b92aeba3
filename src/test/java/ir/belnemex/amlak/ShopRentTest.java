/*
 * Covers shops for rent: the list on tab 2, its search dialog with the range spinner, the results,
 * and EditProductshop opened with goal "rent" and a details_shopr.php url. Ten stub shops, 701 to
 * 710, give pages of 8 and 2. The malformed tests edit the activity's shopsArray and call the
 * paging task's two halves directly on the test thread. They then check that a further scroll
 * keeps the same progressDialog, which shows that no extra load began. The static shopRentUrl is
 * swapped inside a try and restored in finally.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Kind shopr: AllProductsShopRent, SearchProductsShopRent, EditProductshop (goal "rent"). */
@RunWith(RobolectricTestRunner.class)
public class ShopRentTest {

	@Test
	public void browse() {
		AllProductsShopRent rent = Jobs.listScreen(2, AllProductsShopRent.class);
		ListView list = rent.getListView();
		assertEquals(2, rent.tabHost.getCurrentTab());
		assertEquals(8, list.getCount());
		assertEquals("۷۰۱", Jobs.cell(list, 0, R.id.id));
		// List cells show the address as stored, unlike the reshaped text on the details screen.
		assertEquals("ساری، بلوار طالقانی، کوچه ۲۵", Jobs.cell(list, 0, R.id.name));
		assertEquals("۳۰۰,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("۱۴,۵۰۰,۰۰۰", Jobs.cell(list, 0, R.id.ejare));
		assertEquals("۴۷", Jobs.cell(list, 0, R.id.zirbana));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount()); // 10 shops for rent: the last page is short
		assertEquals("۷۱۰", Jobs.cell(list, 9, R.id.id));

		// Tab 3 is the shop sale list.
		rent.tabHost.setCurrentTab(3);
		Jobs.follow(rent, AllProductsShop.class);
		rent.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(rent, MainActivity.class);
	}

	/** Rent from 8,000,000: all but 705 (5,000,000). */
	@Test
	public void search() {
		AllProductsShopRent rent = Jobs.listScreen(2, AllProductsShopRent.class);
		AlertDialog dialog = Jobs.searchDialog(rent);
		assertEquals(9, rent.rangeSpinner.getCount());
		Jobs.set(dialog, R.id.editTextDialogUserInputEjr1, "8000000");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsShopRent results = Jobs.follow(rent, SearchProductsShopRent.class);
		ListView list = results.getListView();
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(8, list.getCount());
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		// Only 705 is dropped, so the 9 results are 701 to 710 without 705, and row 4 is 706.
		assertEquals(List.of("701", "702", "703", "704", "706", "707", "708", "709", "710"), Jobs.ids(list));
		assertEquals("۱۱,۵۰۰,۰۰۰", Jobs.cell(list, 4, R.id.ejare));

		Jobs.click(list, 4);
		// The intent is taken off the queue, and only its class and extras are checked here.
		Intent details = shadowOf(results).getNextStartedActivity();
		assertEquals(EditProductshop.class.getName(), details.getComponent().getClassName());
		assertEquals("706", details.getStringExtra("id"));
		assertEquals("rent", details.getStringExtra("goal"));
		assertTrue(details.getStringExtra("url").endsWith("/details_shopr.php"));
		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());

		AlertDialog again = Jobs.searchDialog(rent);
		Jobs.press(again, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(again.isShowing());
		// Cancel started nothing from the list screen.
		assertEquals(null, shadowOf(rent).getNextStartedActivity());
	}

	/** Area نکا: no shop for rent there; the server answers success 0 and the list stays empty. */
	@Test
	public void searchMatchingNothing() {
		AllProductsShopRent rent = Jobs.listScreen(2, AllProductsShopRent.class);
		AlertDialog dialog = Jobs.searchDialog(rent);
		rent.rangeSpinner.setSelection(7);
		assertEquals("نکا", rent.rangeSpinner.getSelectedItem());
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsShopRent results = Jobs.follow(rent, SearchProductsShopRent.class);
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(0, results.getListView().getCount());
		// The progress dialog is dismissed even when the server reports no shops.
		assertFalse(results.progressDialog.isShowing());
	}

	/** Row 1 of the list, shop 701: rent captions, end date shown, dang and vaziyatf hidden. */
	@Test
	public void details() {
		AllProductsShopRent rent = Jobs.listScreen(2, AllProductsShopRent.class);
		ActivityController<EditProductshop> controller = Jobs.openDetails(rent, rent.getListView(), 0);
		EditProductshop details = controller.get();
		assertEquals("rent", details.goalExtra);
		Jobs.assertShown(details, R.id.id, "701");
		Jobs.assertShown(details, R.id.adres1, "ساری، بلوار طالقانی، کوچه ۲۵");
		Jobs.assertShown(details, R.id.geymat, "300,000,000");
		Jobs.assertShown(details, R.id.kol, "رهن");
		Jobs.assertShown(details, R.id.metri, "14,500,000");
		Jobs.assertShown(details, R.id.metriM, "اجاره");
		Jobs.assertShown(details, R.id.tarikhend, "1404/03/18");
		// The contract length is the reshaped number followed by the year word as given.
		assertEquals(PersianTextUtil.reshape("4") + " سال", Jobs.text(details, R.id.garardad));
		for (int id : new int[] { R.id.tarikhend, R.id.texttakhlie })
			assertEquals(View.VISIBLE, details.findViewById(id).getVisibility());
		// INVISIBLE rather than GONE: the fields that ShopTest shows for a sale keep their space
		// in the rent layout.
		for (int id : new int[] { R.id.dang, R.id.textdang, R.id.vaziyatf, R.id.textvaziyatf })
			assertEquals(View.INVISIBLE, details.findViewById(id).getVisibility());
		// 701 has barg, gaz, javaz, teraffic; not ab, kar
		Jobs.assertChecks(details, new int[] { R.id.imagebarg, R.id.imagegaz, R.id.imagejavaz, R.id.imageteraffic },
				new int[] { R.id.imageab, R.id.imagekar });
		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
		controller.pause().stop().destroy();
	}

	/**
	 * A shop with an empty price or rent ends its page, on the first page and on a later one, and a
	 * later page is loaded once only; the shown list does not grow off the UI thread.
	 */
	@Test
	public void malformedListings() throws JSONException {
		String url = AllProductsShopRent.shopRentUrl;
		try {
			// Two shops, the second with an empty price, so the first page ends after one row.
			AllProductsShopRent.shopRentUrl = Jobs.serve(Jobs.listings(2, "geymat", 2));
			AllProductsShopRent bad = Jobs.listScreen(2, AllProductsShopRent.class);
			Jobs.await(() -> bad.getListAdapter() != null);
			assertEquals(1, bad.getListView().getCount());
		} finally {
			AllProductsShopRent.shopRentUrl = url;
		}

		AllProductsShopRent rent = Jobs.listScreen(2, AllProductsShopRent.class);
		ListView list = rent.getListView();
		// Index 9 is shop 710, the second of the two listings on the short page.
		rent.shopsArray.getJSONObject(9).put("ejare", ""); // 710, on the short last page
		ShopRentMoreProductsTask task = new ShopRentMoreProductsTask(rent);
		task.loadProducts(new String[0]); // the task's background part, here on the test thread
		assertEquals(8, list.getAdapter().getCount());
		// showProducts adds the page up to the emptied 710, so only 709 joins the 8 rows.
		task.showProducts(null);
		assertEquals(9, list.getCount());
		ProgressDialog last = rent.progressDialog;
		Jobs.scrollToEnd(list);
		// The same progressDialog after another scroll means no further load was started: the page
		// that ended early counts as loaded.
		assertSame(last, rent.progressDialog);
	}

	/** The same for the search results: a malformed price ends the first page and a later one. */
	@Test
	public void resultsMalformedListings() {
		// Two results with an empty price at position 2 leave one row on the first page.
		assertEquals(1, Jobs.results(SearchProductsShopRent.class, Jobs.listings(2, "geymat", 2)).getListView().getCount());

		// Ten results with the 10th price emptied: the first page holds 8, and the second stops
		// after 9.
		SearchProductsShopRent results = Jobs.results(SearchProductsShopRent.class, Jobs.listings(10, "geymat", 10));
		ListView list = results.getListView();
		ShopRentNextPageTask task = new ShopRentNextPageTask(results);
		task.loadNextPage(); // the task's background part, here on the test thread
		assertEquals(8, list.getAdapter().getCount());
		task.finishLoading(null);
		assertEquals(9, list.getCount());
		ProgressDialog last = results.progressDialog;
		Jobs.scrollToEnd(list);
		// The progress dialog is unchanged, so the page that ended early is not fetched again.
		assertSame(last, results.progressDialog);
	}
}
