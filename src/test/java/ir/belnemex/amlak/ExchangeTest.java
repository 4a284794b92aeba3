/*
 * Drives the exchange kind's screens through Robolectric: opening its list at tab 6, paging the
 * list, searching it from the dialog, opening one listing's details, and loading a server answer
 * that holds malformed listings. Every test reaches the screen the way a user does, through
 * Jobs.listScreen: the menu, then the sale list, then the tab switch. Expected values come from
 * the data behind the app's default server. malformedListings points the static URL at a local
 * server first and puts the old URL back afterwards, so the other tests in the same run still see
 * the default data.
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

/** Kind exchange: AllProductsExchange (tab 6), SearchProductsActivity, EditProductActivity with goal "sell". */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	@Test
	public void browse() {
		AllProductsExchange exchange = Jobs.listScreen(6, AllProductsExchange.class);
		ListView list = exchange.getListView();
		// The first page holds 8 rows, so waiting for exactly 8 keeps the cell reads off a list
		// that is still being filled.
		Jobs.await(() -> list.getCount() == 8);
		assertEquals(6, exchange.tabHost.getCurrentTab());
		// first row: listing 301 of stubs/listings.tsv
		assertEquals("۳۰۱", Jobs.cell(list, 0, R.id.id));
		assertEquals("۸۶۲,۶۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("۲۲۷", Jobs.cell(list, 0, R.id.zirbana));
		assertEquals("نوساز", Jobs.cell(list, 0, R.id.sen));
		assertEquals("۴ سال", Jobs.cell(list, 1, R.id.sen));
		// Scrolling to the end and reporting the idle state is what asks for the next page, which
		// then loads in the background.
		Jobs.scrollToEnd(list);
		// The count is awaited rather than read at once because the second page arrives from a
		// background load.
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۳۱۰", Jobs.cell(list, 9, R.id.id));
		// the short last page pushed maxCount past the 10 listings: no further load
		Jobs.scrollToEnd(list);
		assertEquals(16, exchange.maxCount);
		assertEquals(10, list.getCount());

		// Switching the tab is what starts the rent screen; follow then asserts that the started
		// intent names AllProductsRent.
		exchange.tabHost.setCurrentTab(7);
		Jobs.follow(exchange, AllProductsRent.class);
		// The back button sits in the action bar's custom view, and on this list screen it opens
		// the menu instead of only finishing.
		exchange.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(exchange, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsExchange exchange = Jobs.listScreen(6, AllProductsExchange.class);
		// cancel closes the dialog and opens nothing
		AlertDialog dialog = Jobs.searchDialog(exchange);
		Jobs.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// Cancel must start nothing: getNextStartedActivity returns null when no intent was
		// started since the last read.
		assertNull(shadowOf(exchange).getNextStartedActivity());

		// Qaemshahr (302, 308, 309, 310), at least 150 m2 (not 310), at most 1,000,000,000 (not 308)
		dialog = Jobs.searchDialog(exchange);
		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(2);
		// The selection is made on the dialog's spinner and read back through the screen's spinner
		// field. Index 2 is the second area, because row 0 is the header that searchDialog counts.
		assertEquals("قائمشهر", exchange.spinner.getSelectedItem());
		Jobs.set(dialog, R.id.editTextDialogUserInputZrb1, "150");
		Jobs.set(dialog, R.id.editTextDialogUserInputGeym2, "1000000000");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsActivity found = Jobs.follow(exchange, SearchProductsActivity.class);
		ListView list = found.getListView();
		// The results screen loads in the background, so its adapter is awaited before the rows
		// are read.
		Jobs.await(() -> found.getListAdapter() != null);
		assertEquals(2, list.getCount());
		assertEquals("۳۰۲", Jobs.cell(list, 0, R.id.id));
		assertEquals("۳۰۹", Jobs.cell(list, 1, R.id.id));
		assertEquals("۹۴۰,۵۰۰,۰۰۰", Jobs.cell(list, 1, R.id.geymat));

		// a result row opens its exchange details
		Jobs.click(list, 1);
		EditProductActivity details = Jobs.follow(found, EditProductActivity.class);
		// The details screen fills productJson once its listing has loaded, so no field is read
		// before that.
		Jobs.await(() -> details.productJson != null);
		assertEquals("309", Jobs.text(details, R.id.id));

		found.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		// Back on the results screen only finishes it, unlike the list screens, whose back button
		// starts the menu.
		assertTrue(found.isFinishing());
	}

	@Test
	public void details() {
		AllProductsExchange exchange = Jobs.listScreen(6, AllProductsExchange.class);
		ListView list = exchange.getListView();
		Jobs.await(() -> list.getCount() == 8);
		Jobs.click(list, 0);
		EditProductActivity details = Jobs.follow(exchange, EditProductActivity.class);
		// Fields are read only after pageIndex has risen above 0.
		Jobs.await(() -> details.pageIndex > 0);
		assertEquals("sell", details.goalExtra);
		assertEquals("301", Jobs.text(details, R.id.id));
		// sale captions: total price and price per metre, no vacancy date, land figures filled
		assertEquals("862,600,000", Jobs.text(details, R.id.geymat));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(details, R.id.kol));
		// 3,800,000 per metre matches the total 862,600,000 divided by the 227 m2 floor area shown
		// in the list row: 227 × 3,800,000 = 862,600,000.
		assertEquals("3,800,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("متری"), Jobs.text(details, R.id.metriM));
		// A sale listing hides the vacating-date caption, which the rent details in OldRentTest
		// show.
		assertEquals(View.GONE, details.findViewById(R.id.texttakhlie).getVisibility());
		assertEquals("247", Jobs.text(details, R.id.masahat));
		assertTrue(Jobs.ticked(details, R.id.imagefan));
		assertTrue(Jobs.ticked(details, R.id.imagekoler));
		assertFalse(Jobs.ticked(details, R.id.imageshofaj));
		assertFalse(Jobs.ticked(details, R.id.imagehayat));
		// The main picture is the bundled pic1 resource, checked by the resource id the drawable
		// was created from.
		assertEquals(R.drawable.pic1, shadowOf(details.mainImage.getDrawable()).getCreatedFromResId());

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	/**
	 * Listings 3 and 10 have an empty price: each ends its page like a JSON error;
	 * the next page fills a copy of the list the shown adapter holds.
	 */
	@Test
	public void malformedListings() {
		// Eleven listings, ids 1 to 11, with listings 3 and 10 given an empty geymat.
		String body = Jobs.listings(11, "geymat", 3, 10);
		String old = AllProductsExchange.showExchangeUrl;
		// The URL is swapped before the screen is built so that its first load already reads from
		// the local server.
		AllProductsExchange.showExchangeUrl = Jobs.serve(body);
		try {
			AllProductsExchange screen = Jobs.listScreen(6, AllProductsExchange.class);
			Jobs.await(() -> screen.getListAdapter() != null);
			ListView list = screen.getListView();
			// Listing 3 ends the first page, so only listings 1 and 2 are shown.
			assertEquals(List.of("1", "2"), Jobs.ids(list));
			ExchangeMoreProductsTask more = new ExchangeMoreProductsTask(screen);
			// Called straight on the test thread, loadProducts runs the task's background part
			// with no executor involved.
			more.loadProducts();
			// Loading alone must leave the shown adapter untouched: it still reports 2 rows.
			assertEquals(2, list.getAdapter().getCount());
			new ExchangeListUpdater(more).run();
			// Only listing 9 is added, because the added page ends at listing 10, the second
			// malformed one.
			assertEquals(List.of("1", "2", "9"), Jobs.ids(list));
		} finally {
			// Restored in finally, so a failed assertion still leaves later tests with the default
			// server.
			AllProductsExchange.showExchangeUrl = old;
		}
	}
}
