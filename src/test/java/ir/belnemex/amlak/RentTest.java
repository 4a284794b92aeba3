/*
 * Drives the rent screens through Robolectric: the rent tab of the list screen, its search dialog,
 * the search results, and the details screen opened from either list. Each test starts from
 * Jobs.listScreen and waits with Jobs.await for the paged loads. Rows are read back with
 * Jobs.cell: list cells show Persian digits with grouped thousands, while the details screen shows
 * ASCII digits. Pages hold 8 listings and the stub data has 10, so the second page is always
 * short. malformedListings swaps the static rentUrl and restores it in a finally block, because
 * later tests read the same field.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind rent: AllProductsRent (tab 7), SearchProductsRent, EditProductActivity with goal "rent". */
@RunWith(RobolectricTestRunner.class)
public class RentTest {

	@Test
	public void browse() {
		AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
		ListView list = rent.getListView();
		// The first page holds 8 of the 10 listings; the count is awaited because it is set only
		// when the load lands.
		Jobs.await(() -> list.getCount() == 8);
		assertEquals(7, rent.tabHost.getCurrentTab());
		// first row: listing 201 of stubs/listings.tsv, deposit and rent grouped, age 0 shown as new
		assertEquals("۲۰۱", Jobs.cell(list, 0, R.id.id));
		assertEquals("۱۳۰,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("۲۱,۵۰۰,۰۰۰", Jobs.cell(list, 0, R.id.ejare));
		assertEquals("نوساز", Jobs.cell(list, 0, R.id.sen));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۲۱۰", Jobs.cell(list, 9, R.id.id));
		// the short last page pushed maxItems past the 10 listings: no further load
		Jobs.scrollToEnd(list);
		// 16 is two pages of 8. The list stops at 10, so this second scroll adds nothing.
		assertEquals(16, rent.maxItems);
		assertEquals(10, list.getCount());

		// Tab 6 opens the exchange list, and the action bar's back image returns to MainActivity.
		rent.tabHost.setCurrentTab(6);
		Jobs.follow(rent, AllProductsExchange.class);
		rent.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(rent, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
		AlertDialog dialog = Jobs.searchDialog(rent);
		assertEquals("ساری", rent.spinner.getItemAtPosition(1));
		// each range leaves out a listing no other does: 204 (deposit 200M), 208 (rent 11.5M),
		// 201 and 207 (floor area under 100), 205 (10 years old)
		Jobs.set(dialog, R.id.editTextDialogUserInputGeym2, "190000000");
		Jobs.set(dialog, R.id.editTextDialogUserInputEjr1, "12000000");
		Jobs.set(dialog, R.id.editTextDialogUserInputZrb1, "100");
		Jobs.set(dialog, R.id.editTextDialogUserInputSnb2, "6");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsRent found = Jobs.follow(rent, SearchProductsRent.class);
		ListView list = found.getListView();
		Jobs.await(() -> found.getListAdapter() != null);
		// Of the 10 listings, the four ranges leave only 202, 209 and 210. 202's rent is exactly
		// 12,000,000, the lower rent bound, so that bound is inclusive.
		assertEquals(3, list.getCount());
		assertEquals("۲۰۲", Jobs.cell(list, 0, R.id.id));
		assertEquals("۱۲,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.ejare));
		assertEquals("۲۰۹", Jobs.cell(list, 1, R.id.id));
		assertEquals("۲۱۰", Jobs.cell(list, 2, R.id.id));

		// a result row opens its details with goal "rent"
		Jobs.click(list, 1);
		EditProductActivity details = Jobs.follow(found, EditProductActivity.class);
		// The details screen fills productJson only after it has started, so the checks wait for
		// it.
		Jobs.await(() -> details.productJson != null);
		assertEquals("rent", details.goalExtra);
		assertEquals("209", Jobs.text(details, R.id.id));

		found.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(found.isFinishing());
	}

	@Test
	public void details() {
		AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
		ListView list = rent.getListView();
		Jobs.await(() -> list.getCount() == 8);
		Jobs.click(list, 0);
		EditProductActivity details = Jobs.follow(rent, EditProductActivity.class);
		// pageIndex above 0 means the slideshow has shown its first picture, which the pic1 check
		// below depends on.
		Jobs.await(() -> details.pageIndex > 0);
		assertEquals("201", Jobs.text(details, R.id.id));
		// Details text goes through PersianTextUtil.reshape, while list cells hold the plain
		// string, so only these expected values are reshaped.
		assertEquals(PersianTextUtil.reshape("ساری، خیابان جمهوری، کوچه ۲۴"), Jobs.text(details, R.id.adres1));
		// rent captions: deposit in geymat, monthly rent in metri, the vacancy date shown
		assertEquals("130,000,000", Jobs.text(details, R.id.geymat));
		assertEquals(PersianTextUtil.reshape("رهن"), Jobs.text(details, R.id.kol));
		assertEquals("21,500,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("اجاره"), Jobs.text(details, R.id.metriM));
		// The rent kind shows the vacancy label and date; the sale details in SellTest have
		// tarikhend GONE.
		assertEquals(View.VISIBLE, details.findViewById(R.id.texttakhlie).getVisibility());
		assertEquals("1404/01/21", Jobs.text(details, R.id.tarikhend));
		assertTrue(Jobs.ticked(details, R.id.imageparking));
		assertTrue(Jobs.ticked(details, R.id.imageshofaj));
		assertFalse(Jobs.ticked(details, R.id.imagefan));
		assertFalse(Jobs.ticked(details, R.id.imageasansor));
		// the slideshow's first step
		assertEquals(R.drawable.pic1, shadowOf(details.mainImage.getDrawable()).getCreatedFromResId());

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void searchBranches() {
		AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
		// cancel closes the dialog and opens nothing
		AlertDialog dialog = Jobs.searchDialog(rent);
		Jobs.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(rent).getNextStartedActivity());

		// Babol's rents are 24M and less (204, 205, 207 elsewhere pass 25M): nothing found, an empty list
		dialog = Jobs.searchDialog(rent);
		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(3);
		assertEquals("بابل", rent.spinner.getSelectedItem());
		Jobs.set(dialog, R.id.editTextDialogUserInputEjr1, "25000000");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsRent none = Jobs.follow(rent, SearchProductsRent.class);
		Jobs.await(() -> none.getListAdapter() != null);
		// A search with no match still sets an adapter, so the await ends and the list is empty
		// rather than absent.
		assertEquals(0, none.getListView().getCount());

		// an empty form finds all 10: pages of 8, then the short last one
		dialog = Jobs.searchDialog(rent);
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsRent all = Jobs.follow(rent, SearchProductsRent.class);
		ListView list = all.getListView();
		Jobs.await(() -> all.getListAdapter() != null);
		assertEquals(8, list.getCount());
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۲۱۰", Jobs.cell(list, 9, R.id.id));
		Jobs.scrollToEnd(list);
		// pageSize reaches 16 after two loads of 8. That is past the 10 results, so the last
		// scroll loads nothing more.
		assertEquals(16, all.pageSize);
		assertEquals(10, list.getCount());
	}

	/**
	 * Listings 3 and 10 have an empty rent: each ends its page like a JSON error, on
	 * the rent list and on a search's results; the next page fills a copy of the list the shown
	 * adapter holds.
	 */
	@Test
	public void malformedListings() {
		// Eleven listings, with an empty ejare at positions 3 and 10. The first page stops before
		// 3, and the second page (9 to 16) stops before 10, so only 1, 2 and 9 are ever shown.
		String body = Jobs.listings(11, "ejare", 3, 10);
		String rentUrl = AllProductsRent.rentUrl;
		// rentUrl is static, so the finally block below puts it back for the other tests.
		AllProductsRent.rentUrl = Jobs.serve(body);
		try {
			AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
			Jobs.await(() -> rent.getListAdapter() != null);
			ListView list = rent.getListView();
			assertEquals(List.of("1", "2"), Jobs.ids(list));
			RentMoreProductsTask more = new RentMoreProductsTask(rent);
			// loadMoreProducts is the background half. The shown adapter keeps 2 rows until the
			// runnable below runs on the test thread.
			more.loadMoreProducts();
			assertEquals(2, list.getAdapter().getCount());
			new RentMoreProductsAdapterRunnable(more).run();
			assertEquals(List.of("1", "2", "9"), Jobs.ids(list));
		} finally {
			AllProductsRent.rentUrl = rentUrl;
		}

		SearchProductsRent results = Jobs.results(SearchProductsRent.class, body);
		ListView list = results.getListView();
		assertEquals(List.of("1", "2"), Jobs.ids(list));
		RentMoreTask next = new RentMoreTask(results);
		// The results screen splits the work the same way: fetchMoreProducts fetches, and
		// RentMoreResultRunnable updates the list.
		next.fetchMoreProducts();
		assertEquals(2, list.getAdapter().getCount());
		new RentMoreResultRunnable(next).run();
		assertEquals(List.of("1", "2", "9"), Jobs.ids(list));
	}
}
