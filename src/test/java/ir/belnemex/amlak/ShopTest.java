/*
 * Covers shops for sale: the list on tab 3, the search dialog with its range and status spinners
 * and a traffic checkbox, the results, and EditProductshop opened with goal "sell" and a
 * details_shop.php url. Eleven stub shops, 601 to 611, give pages of 8 and 3. List cells carry
 * Persian digits and dates, while the details screen shows grouped ASCII numbers. Tests that open
 * details drive the activity controller through to destroy. The malformed tests edit shopsArray
 * and run the load task's doInBackground and onPostExecute by hand on the test thread.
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
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Kind shop: AllProductsShop, SearchProductsShop, EditProductshop (goal "sell"). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Test
	public void browse() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		ListView list = shop.getListView();
		assertEquals(3, shop.tabHost.getCurrentTab());
		assertEquals(8, list.getCount());
		assertEquals("۶۰۱", Jobs.cell(list, 0, R.id.id));
		assertEquals("ساری، خیابان جمهوری، کوچه ۳۰", Jobs.cell(list, 0, R.id.name));
		assertEquals("۲۱۳,۵۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("۱۴۰۳/۰۳/۲۹", Jobs.cell(list, 0, R.id.tarikh));
		assertEquals("۳۵", Jobs.cell(list, 0, R.id.zirbana));
		// vaziyatf holds the shop's status text; the status search below checks the same cell.
		assertEquals("سرقفلی", Jobs.cell(list, 0, R.id.vaziyatf));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(11, list.getCount()); // 11 shops: the last page is short
		// Row 10 is 611, the last of the 3 shops on the short page.
		assertEquals("۶۱۱", Jobs.cell(list, 10, R.id.id));

		// Tab 2 is the shop rent list.
		shop.tabHost.setCurrentTab(2);
		Jobs.follow(shop, AllProductsShopRent.class);
		shop.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(shop, MainActivity.class);
	}

	/** Price from 140,000,000 to 500,000,000: all shops but 611 (112,500,000) and 608 (560,000,000). */
	@Test
	public void search() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		AlertDialog dialog = Jobs.searchDialog(shop);
		assertEquals(9, shop.rangeSpinner.getCount()); // header row + the server's 8 areas
		assertEquals("ساری", shop.rangeSpinner.getItemAtPosition(1));
		Jobs.set(dialog, R.id.editTextDialogUserInputGeym1, "140000000");
		Jobs.set(dialog, R.id.editTextDialogUserInputGeym2, "500000000");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsShop results = Jobs.follow(shop, SearchProductsShop.class);
		ListView list = results.getListView();
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(8, list.getCount());
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(List.of("601", "602", "603", "604", "605", "606", "607", "609", "610"), Jobs.ids(list));
		// 608 is excluded, so row 5 is 606 and row 8 is 610.
		assertEquals("۴۱۰,۴۰۰,۰۰۰", Jobs.cell(list, 5, R.id.geymat));

		Jobs.click(list, 8);
		// The intent is taken off the queue and only read; the details screen is covered by its
		// own tests.
		Intent details = shadowOf(results).getNextStartedActivity();
		assertEquals(EditProductshop.class.getName(), details.getComponent().getClassName());
		assertEquals("610", details.getStringExtra("id"));
		assertEquals("sell", details.getStringExtra("goal"));
		assertTrue(details.getStringExtra("url").endsWith("/details_shop.php"));
		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());

		AlertDialog again = Jobs.searchDialog(shop);
		Jobs.press(again, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(again.isShowing());
		// Cancel started nothing new from the list screen.
		assertEquals(null, shadowOf(shop).getNextStartedActivity());
	}

	/**
	 * Status ملکیت, طرح ترافیک, area up to 60: of 602, 604, 606, 608, 610 only 604, 606, 610 have
	 * teraffic (javaz would give 602, 606, 610), and 610 has 69 m².
	 */
	@Test
	public void statusSpinnerTrafficAndArea() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		AlertDialog dialog = Jobs.searchDialog(shop);
		assertEquals(3, shop.statusSpinner.getCount());
		shop.statusSpinner.setSelection(1);
		assertEquals("ملکیت", shop.statusSpinner.getSelectedItem());
		((CheckBox) dialog.findViewById(R.id.checktraffic)).setChecked(true);
		Jobs.set(dialog, R.id.editTextDialogUserInputZrb2, "60");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsShop results = Jobs.follow(shop, SearchProductsShop.class);
		Jobs.await(() -> results.getListAdapter() != null);
		ListView list = results.getListView();
		// 610 passes status and traffic, but its 69 m² fails the 60 limit, leaving 604 and 606.
		assertEquals(List.of("604", "606"), Jobs.ids(list));
		// Every result shows the chosen status in its vaziyatf cell.
		for (int i = 0; i < 2; i++)
			assertEquals("ملکیت", Jobs.cell(list, i, R.id.vaziyatf));
	}

	/** Row 4 of the list, shop 604: sale captions, dang and vaziyatf, check marks, slideshow. */
	@Test
	public void details() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		ListView list = shop.getListView();
		// Row index 3 opens shop 604. openDetails returns the controller so that the lifecycle can
		// be finished at the end.
		ActivityController<EditProductshop> controller = Jobs.openDetails(shop, list, 3);
		EditProductshop details = controller.get();
		assertEquals("sell", details.goalExtra);
		Jobs.assertShown(details, R.id.id, "604");
		Jobs.assertShown(details, R.id.adres1, "آمل، خیابان انقلاب، کوچه ۱۷");
		Jobs.assertShown(details, R.id.mantage, "غرب شهر");
		Jobs.assertShown(details, R.id.zirbana, "37");
		Jobs.assertShown(details, R.id.geymat, "181,300,000");
		Jobs.assertShown(details, R.id.kol, "کل");
		Jobs.assertShown(details, R.id.metri, "4,900,000");
		Jobs.assertShown(details, R.id.metriM, "متری");
		Jobs.assertShown(details, R.id.dang, "4");
		Jobs.assertShown(details, R.id.vaziyatf, "ملکیت");
		Jobs.assertShown(details, R.id.telph, "ندارد");
		assertEquals(View.VISIBLE, details.findViewById(R.id.vaziyatf).getVisibility());
		// A sale hides the end date completely, while the rent case in ShopRentTest keeps the
		// sale-only fields INVISIBLE.
		assertEquals(View.GONE, details.findViewById(R.id.tarikhend).getVisibility());
		// 604 has ab, kar, teraffic; not barg, gaz, javaz
		Jobs.assertChecks(details, new int[] { R.id.imageab, R.id.imagekar, R.id.imageteraffic },
				new int[] { R.id.imagebarg, R.id.imagegaz, R.id.imagejavaz });

		// pageIndex 2 means the slideshow has moved on once, so the await waits through the 5 s
		// step before pic2 is checked.
		Jobs.await(() -> details.pageIndex >= 2); // the second picture comes 5 s after the first
		assertEquals(R.drawable.pic2, shadowOf(details.mainImage.getDrawable()).getCreatedFromResId());
		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
		controller.pause().stop().destroy();
		// After destroy, the screen's active flag is cleared.
		assertFalse(details.active);
	}

	/** Row 8 of the list, shop 608, priced past the int range, then a listing that the server no longer has. */
	@Test
	public void detailsOfLargePriceOrMissingListing() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		// Row index 7 is 608, priced at 5,600,000,000, more than twice Integer.MAX_VALUE.
		EditProductshop details = Jobs.openDetails(shop, shop.getListView(), 7).get();
		Jobs.assertShown(details, R.id.id, "608");
		Jobs.assertShown(details, R.id.geymat, "5,600,000,000");
		Jobs.assertShown(details, R.id.metri, "70,000,000");

		// A copy of the intent with id 999, which the server does not have, keeps the goal and url
		// extras.
		Intent gone = new Intent(details.getIntent()).putExtra("id", "999");
		EditProductshop missing = Robolectric.buildActivity(EditProductshop.class, gone).setup().get();
		// This waits on active rather than on a dialog: once the screen is running, the missing
		// listing has left productJson null.
		Jobs.await(() -> missing.active);
		assertNull(missing.productJson);
	}

	/**
	 * A shop with an empty price ends its page, on the first page and on a later one, and a later page
	 * is loaded once only; the shown list does not grow off the UI thread.
	 */
	@Test
	public void malformedListings() throws JSONException {
		String url = AllProductsShop.shopUrl;
		try {
			// Two shops, the second with an empty price: the first page ends after one row.
			AllProductsShop.shopUrl = Jobs.serve(Jobs.listings(2, "geymat", 2));
			AllProductsShop bad = Jobs.listScreen(3, AllProductsShop.class);
			Jobs.await(() -> bad.getListAdapter() != null);
			assertEquals(1, bad.getListView().getCount());
		} finally {
			AllProductsShop.shopUrl = url;
		}

		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		ListView list = shop.getListView();
		// Index 9 is 610, the second of the three shops on the short page, so that page ends after
		// 609.
		shop.shopsArray.getJSONObject(9).put("geymat", ""); // 610, on the short last page
		ShopMoreProductsLoadTask task = new ShopMoreProductsLoadTask(shop);
		// doInBackground alone leaves the shown adapter at 8; onPostExecute then adds only 609.
		task.doInBackground(); // the task's background part, here on the test thread
		assertEquals(8, list.getAdapter().getCount());
		task.onPostExecute(null);
		assertEquals(9, list.getCount());
		ProgressDialog last = shop.progressDialog;
		Jobs.scrollToEnd(list);
		// Another scroll keeps the same progress dialog, so the page that ended at 610 is not
		// requested again.
		assertSame(last, shop.progressDialog);
	}

	/** The same for the search results: a malformed price ends the first page and a later one. */
	@Test
	public void resultsMalformedListings() {
		// Two results, the second with an empty price, leave one row.
		assertEquals(1, Jobs.results(SearchProductsShop.class, Jobs.listings(2, "geymat", 2)).getListView().getCount());

		// Ten results with the 10th price empty: 8 on the first page, then only 9 more.
		SearchProductsShop results = Jobs.results(SearchProductsShop.class, Jobs.listings(10, "geymat", 10));
		ListView list = results.getListView();
		ShopMoreTask task = new ShopMoreTask(results);
		// ShopMoreTask splits the work into fetchMoreProducts for the fetch and finishLoading for
		// the list update.
		task.fetchMoreProducts(); // the task's background part, here on the test thread
		assertEquals(8, list.getAdapter().getCount());
		task.finishLoading(null);
		assertEquals(9, list.getCount());
		ProgressDialog last = results.progressDialog;
		Jobs.scrollToEnd(list);
		// The same dialog after a scroll shows that the results screen does not reload the short
		// page.
		assertSame(last, results.progressDialog);
	}
}
