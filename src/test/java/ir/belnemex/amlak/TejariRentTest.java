/*
 * Exercises the rental commercial-listings screen against the served listing set: paging through
 * the list, the search dialog with its results, the details screen, and paging over malformed
 * rows. Each test opens the screen through Jobs.listScreen on tab 0. It waits with Jobs.await
 * until the background load has set an adapter, then reads row cells. List cells show Persian
 * digits with grouping, while the details screen shows Latin digits with commas. malformedListings
 * swaps the static rentProductsUrl for a served body and restores it in finally, so the other
 * tests still see the normal feed.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Kind tejarir (offices and commercial units for rent): AllProductsTejariRent, SearchProductsRent,
 * EditProductActivity with goal "rent".
 */
@RunWith(RobolectricTestRunner.class)
public class TejariRentTest {

	@Test
	public void browse() {
		AllProductsTejariRent rent = Jobs.listScreen(0, AllProductsTejariRent.class);
		Jobs.await(() -> rent.getListAdapter() != null);
		ListView list = rent.getListView();
		// The rent screen opens on tab 0 and keeps its tabs in tabHost. The sale screen in
		// TejariTest opens on tab 1 and keeps them in host.
		assertEquals(0, rent.tabHost.getCurrentTab());
		// the strip's scroll runnables, posted 10 ms on, clamp at its start, where the current tab shows
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(0, rent.findViewById(R.id.horizontalScrollView1).getScrollX());
		// The first page holds 8 rows, ids 901 to 908. The second page only arrives after
		// scrolling.
		assertEquals(8, list.getCount());
		assertEquals("۹۰۱", Jobs.cell(list, 0, R.id.id));
		assertEquals("ساری، خیابان فرهنگ، کوچه ۴۰", Jobs.cell(list, 0, R.id.name));
		assertEquals("۵۰,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.geymat));
		assertEquals("۱۳,۰۰۰,۰۰۰", Jobs.cell(list, 0, R.id.ejare));
		assertEquals("۹۰۸", Jobs.cell(list, 7, R.id.id));

		// the second page is the last one, and short: 3 of the kind's 11 listings
		Jobs.scrollToEnd(list);
		// The next page loads in the background, so the count is awaited rather than read straight
		// after the scroll.
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(11, list.getCount());
		assertEquals("۹۱۱", Jobs.cell(list, 10, R.id.id));
		// A second scroll at the end adds nothing: 11 is every listing of the kind, so the count
		// stays 11.
		Jobs.scrollToEnd(list);
		assertEquals(11, list.getCount());

		// Selecting tab 1 starts the sale screen; Jobs.follow returns the activity that was
		// started, checked against the class.
		rent.tabHost.setCurrentTab(1);
		Jobs.follow(rent, AllProductsTejari.class);
		// The back arrow in the custom action bar leads to the menu.
		rent.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(rent, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsTejariRent rent = Jobs.listScreen(0, AllProductsTejariRent.class);
		AlertDialog dialog = Jobs.searchDialog(rent);
		Jobs.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());

		AlertDialog second = Jobs.searchDialog(rent);
		// area آمل, rent from 20,000,000, with parking
		rent.spinner.setSelection(4);
		assertEquals("آمل", rent.spinner.getSelectedItem());
		// The lower rent bound is typed as bare digits, with no grouping.
		Jobs.set(second, R.id.editTextDialogUserInputEjr1, "20000000");
		second.findViewById(R.id.checkParking).performClick();
		Jobs.press(second, AlertDialog.BUTTON_POSITIVE);

		SearchProductsRent results = Jobs.follow(rent, SearchProductsRent.class);
		Jobs.await(() -> results.getListAdapter() != null);
		ListView list = results.getListView();
		// listings.tsv: of آمل's 904, 906, 907, 909, 906 rents for less and 909 has no parking
		assertEquals(2, list.getCount());
		assertEquals("۹۰۴", Jobs.cell(list, 0, R.id.id));
		assertEquals("۲۳,۵۰۰,۰۰۰", Jobs.cell(list, 0, R.id.ejare));
		assertEquals("۹۰۷", Jobs.cell(list, 1, R.id.id));

		// Clicking row 1 (907) opens the details screen with id "907" and goal "rent" as intent
		// extras.
		Jobs.click(list, 1);
		ActivityController<EditProductActivity> details = Jobs.start(results, EditProductActivity.class);
		EditProductActivity edit = details.get();
		assertEquals("907", edit.getIntent().getStringExtra("id"));
		assertEquals("rent", edit.getIntent().getStringExtra("goal"));
		// The fields are read only once the loading dialog has closed.
		Jobs.await(() -> !edit.loadingDialog.isShowing());
		// On a rent listing the metri field holds the monthly rent: 22,000,000 for 907.
		assertEquals("22,000,000", Jobs.text(edit, R.id.metri));
		details.pause().stop().destroy();

		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void details() {
		AllProductsTejariRent rent = Jobs.listScreen(0, AllProductsTejariRent.class);
		Jobs.await(() -> rent.getListAdapter() != null);
		Jobs.click(rent.getListView(), 0);
		ActivityController<EditProductActivity> details = Jobs.start(rent, EditProductActivity.class);
		EditProductActivity edit = details.get();
		// pageIndex reaching 1 is taken as the sign that the fields are filled. In TejariTest the
		// first picture shows at 1 and the second at 2.
		Jobs.await(() -> edit.pageIndex == 1);
		// listing 901 of listings.tsv, with rent captions: the rent in the metri row, the end date shown
		assertEquals("901", Jobs.text(edit, R.id.id));
		assertEquals("50,000,000", Jobs.text(edit, R.id.geymat));
		assertEquals("13,000,000", Jobs.text(edit, R.id.metri));
		assertEquals(PersianTextUtil.reshape("اجاره"), Jobs.text(edit, R.id.metriM));
		assertEquals(PersianTextUtil.reshape("رهن"), Jobs.text(edit, R.id.kol));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.tarikhend).getVisibility());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.texttakhlie).getVisibility());
		assertEquals("1404/08/10", Jobs.text(edit, R.id.tarikhend));
		assertEquals(PersianTextUtil.reshape("تاریخ تخلیه"), Jobs.text(edit, R.id.texttakhlie));
		assertEquals("-", Jobs.text(edit, R.id.masahat)); // filled for sale only
		assertTrue(Jobs.ticked(edit, R.id.imageparking));
		assertTrue(Jobs.ticked(edit, R.id.imageshomine));
		assertFalse(Jobs.ticked(edit, R.id.imagefan));

		edit.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(edit.isFinishing());
		details.pause().stop().destroy();
	}

	/**
	 * Listings 3 and 10 have an empty rent: each ends its page like a JSON error;
	 * the next page fills a copy of the list the shown adapter holds.
	 */
	@Test
	public void malformedListings() {
		// Eleven listings, with the ejare field emptied in listings 3 and 10.
		String body = Jobs.listings(11, "ejare", 3, 10);
		// The URL field is static, so it is saved here and put back in finally; otherwise the
		// served body would leak into later tests.
		String old = AllProductsTejariRent.rentProductsUrl;
		AllProductsTejariRent.rentProductsUrl = Jobs.serve(body);
		try {
			AllProductsTejariRent screen = Jobs.listScreen(0, AllProductsTejariRent.class);
			Jobs.await(() -> screen.getListAdapter() != null);
			ListView list = screen.getListView();
			// A first page of 8 would hold 1 to 8, but listing 3 cuts it short after 2.
			assertEquals(List.of("1", "2"), Jobs.ids(list));
			// The task is built and run directly on the test thread instead of by scrolling, so
			// the fetch is finished by the next assertion.
			MoreProductsLoadTask more = new MoreProductsLoadTask(screen);
			more.loadMoreProducts();
			// After the load the shown adapter still counts 2. The new rows sit in a copy until
			// MoreProductsListUpdater runs.
			assertEquals(2, list.getAdapter().getCount());
			new MoreProductsListUpdater(more).run();
			// The second page runs 9 to 11, and listing 10 cuts it after 9, so 9 is the only row
			// added.
			assertEquals(List.of("1", "2", "9"), Jobs.ids(list));
		} finally {
			AllProductsTejariRent.rentProductsUrl = old;
		}
	}
}
