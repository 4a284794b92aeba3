/*
 * Covers the sale screens the same way: the list on tab 8, its search dialog and results, and
 * EditProductActivity with goal "sell". The sale list's first page is read straight after
 * Jobs.listScreen without waiting, and its rows are maps keyed by field name. Eleven stub listings
 * give pages of 8 and 3. Two tests swap the static showSellUrl and restore it in a finally block,
 * so a failed assertion cannot leave later tests on the wrong server data.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Kind sell: AllProductsActivity, SearchProductsActivity, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {

	@Test
	public void browse() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		ListView list = sell.getListView();
		assertEquals(8, list.getCount());
		// List rows are maps whose values are already formatted for display, with Persian digits
		// and grouped thousands.
		Map<?, ?> first = (Map<?, ?>) list.getItemAtPosition(0);
		assertEquals("۱۰۱", first.get("id"));
		assertEquals("۱,۰۰۸,۰۰۰,۰۰۰", first.get("geymat"));
		assertEquals("نوساز", first.get("sen"));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		// Eleven sale listings: 8 on the first page, and the short second page adds 3.
		assertEquals(11, list.getCount());

		sell.tabHost.setCurrentTab(6);
		Jobs.follow(sell, AllProductsExchange.class);
		sell.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(sell, MainActivity.class);
	}

	@Test
	public void browseSaysSoWhenTheServerHasNone() {
		String showSell = AllProductsActivity.showSellUrl;
		AllProductsActivity.showSellUrl = "http://mobile.realty.example/details_sell.php"; // no id: success 0
		try {
			AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
			assertEquals(0, sell.getListView().getCount());
			// With nothing to show, the list stays empty and the NoFile string appears as a toast.
			assertEquals(sell.getString(R.string.NoFile), ShadowToast.getTextOfLatestToast());
		} finally {
			AllProductsActivity.showSellUrl = showSell;
		}
	}

	/** Area ساری and one bedroom: listings 108 and 111 of the server's data. */
	@Test
	public void searchShowsOnlyMatchesAndOpensTheirDetails() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		AlertDialog dialog = Jobs.searchDialog(sell);
		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
		Jobs.set(dialog, R.id.editTextDialogUserInputKhab, "1");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsActivity results = Jobs.follow(sell, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(List.of("108", "111"), Jobs.ids(results.getListView()));

		ListView list = results.getListView();
		Jobs.click(list, 0);
		// peekNextStartedActivity leaves the intent queued, so Jobs.follow below can still open
		// the details screen from it.
		Intent details = shadowOf(results).peekNextStartedActivity();
		assertEquals("108", details.getStringExtra("id"));
		assertEquals("sell", details.getStringExtra("goal"));
		Jobs.follow(results, EditProductActivity.class);

		// The search dialog opens again from the list screen after a search, and cancel closes it.
		AlertDialog again = Jobs.searchDialog(sell);
		Jobs.press(again, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(again.isShowing());
	}

	@Test
	public void searchPagesToTheLastShortPageAndShowsNothingWhenNothingMatches() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		// An empty form matches every listing, so the results page exactly like the list: 8 rows,
		// then 11.
		Jobs.press(Jobs.searchDialog(sell), AlertDialog.BUTTON_POSITIVE);
		SearchProductsActivity all = Jobs.follow(sell, SearchProductsActivity.class);
		Jobs.await(() -> all.getListAdapter() != null);
		assertEquals(8, all.getListView().getCount());
		Jobs.scrollToEnd(all.getListView());
		Jobs.await(() -> all.getListView().getCount() > 8);
		assertEquals(11, all.getListView().getCount());

		AlertDialog dialog = Jobs.searchDialog(sell);
		// No listing has nine bedrooms, so the results adapter is set with no rows.
		Jobs.set(dialog, R.id.editTextDialogUserInputKhab, "9");
		Jobs.press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsActivity none = Jobs.follow(sell, SearchProductsActivity.class);
		Jobs.await(() -> none.getListAdapter() != null);
		assertEquals(0, none.getListView().getCount());
	}

	/**
	 * Listings 3 and 10 have an empty price: each ends its page like a JSON error, on the
	 * sell list and on a search's results; the next page fills a copy of the list the shown adapter
	 * holds.
	 */
	@Test
	public void malformedListings() {
		// Same layout as the rent case: an empty geymat at 3 and 10 gives a first page of 1 and 2,
		// and a second page, starting at 9, of just 9.
		String body = Jobs.listings(11, "geymat", 3, 10);
		String showSell = AllProductsActivity.showSellUrl;
		AllProductsActivity.showSellUrl = Jobs.serve(body);
		try {
			AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
			ListView list = sell.getListView();
			assertEquals(List.of("1", "2"), Jobs.ids(list));
			LoadProductsTask more = new LoadProductsTask(sell);
			// loadBatch fetches, but the shown adapter still has 2 rows until ShowProductsRunnable
			// adds the next page.
			more.loadBatch();
			assertEquals(2, list.getAdapter().getCount());
			new ShowProductsRunnable(more).run();
			assertEquals(List.of("1", "2", "9"), Jobs.ids(list));
		} finally {
			AllProductsActivity.showSellUrl = showSell;
		}

		SearchProductsActivity results = Jobs.results(SearchProductsActivity.class, body);
		ListView list = results.getListView();
		assertEquals(List.of("1", "2"), Jobs.ids(list));
		NextPageLoadTask next = new NextPageLoadTask(results);
		// On the results screen, NextPageLoadTask and ShowNextPageRunnable split the work the same
		// way.
		next.loadNextPage();
		assertEquals(2, list.getAdapter().getCount());
		new ShowNextPageRunnable(next).run();
		assertEquals(List.of("1", "2", "9"), Jobs.ids(list));
	}

	/** Listing 101: a sale, with parking, a store room and a pool, no heating. */
	@Test
	public void details() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		ListView list = sell.getListView();
		Jobs.click(list, 0);
		EditProductActivity details = Jobs.follow(sell, EditProductActivity.class);
		// Both the listing and the first slideshow step must be in before the fields and the
		// imageView1 picture are read.
		Jobs.await(() -> details.productJson != null && details.pageIndex > 0);
		assertEquals(PersianTextUtil.reshape("ساری، بلوار طالقانی، کوچه ۳۸"), Jobs.text(details, R.id.adres1));
		// The details screen groups thousands with ASCII digits, unlike the list's Persian digits.
		assertEquals("1,008,000,000", Jobs.text(details, R.id.geymat));
		assertEquals("6,300,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(details, R.id.kol));
		assertEquals(PersianTextUtil.reshape("نوساز"), Jobs.text(details, R.id.sen));
		assertEquals("175", Jobs.text(details, R.id.masahat));
		// A sale has no vacancy date, so tarikhend is GONE.
		assertEquals(View.GONE, details.findViewById(R.id.tarikhend).getVisibility());
		assertTrue(Jobs.ticked(details, R.id.imageparking));
		assertTrue(Jobs.ticked(details, R.id.imageanbari));
		assertTrue(Jobs.ticked(details, R.id.imagehod));
		assertFalse(Jobs.ticked(details, R.id.imageshofaj));
		assertEquals(R.drawable.pic1, shadowOf(((ImageView) details.findViewById(R.id.imageView1)).getDrawable())
				.getCreatedFromResId());

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	/** Listing 109, priced past the int range, then a listing that the server no longer has. */
	@Test
	public void detailsOfLargePriceOrMissingListing() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		ListView list = sell.getListView();
		// Listing 109 is row 8, the first of the second page, so the list is scrolled and awaited
		// before the click.
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		Jobs.click(list, 8);
		EditProductActivity details = Jobs.follow(sell, EditProductActivity.class);
		Jobs.await(() -> !details.loadingDialog.isShowing());
		// 3,456,000,000 is above Integer.MAX_VALUE (2,147,483,647), yet it shows in full with
		// grouping.
		assertEquals("3,456,000,000", Jobs.text(details, R.id.geymat));
		assertEquals("18,000,000", Jobs.text(details, R.id.metri));

		// The copied intent keeps the other extras and swaps only the id, for one the server does
		// not have.
		Intent gone = new Intent(details.getIntent()).putExtra("id", "999");
		EditProductActivity missing = Robolectric.buildActivity(EditProductActivity.class, gone).setup().get();
		Jobs.await(() -> !missing.loadingDialog.isShowing());
		// Once loading ends with no listing, productJson stays null.
		assertNull(missing.productJson);
	}
}
