package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Kind rent: AllProductsRent (tab 7), SearchProductsRent, EditProductActivity with goal "rent". */
@RunWith(RobolectricTestRunner.class)
public class RentTest {

	@Test
	public void browse() {
		AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
		ListView list = rent.getListView();
		Jobs.await(() -> list.getCount() == 8);
		assertEquals(7, rent.tabHost.getCurrentTab());
		// first row: listing 201 of stubs/listings.tsv, deposit and rent grouped, age 0 shown as new
		assertEquals("۲۰۱", row(list, 0, R.id.id));
		assertEquals("۱۳۰,۰۰۰,۰۰۰", row(list, 0, R.id.geymat));
		assertEquals("۲۱,۵۰۰,۰۰۰", row(list, 0, R.id.ejare));
		assertEquals("نوساز", row(list, 0, R.id.sen));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۲۱۰", row(list, 9, R.id.id));
		// the short last page pushed maxItems past the 10 listings: no further load
		Jobs.scrollToEnd(list);
		assertEquals(16, rent.maxItems);
		assertEquals(10, list.getCount());

		rent.tabHost.setCurrentTab(6);
		Jobs.follow(rent, AllProductsExchange.class);
		rent.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(rent, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
		AlertDialog dialog = openDialog(rent);
		assertEquals("ساری", rent.spinner.getItemAtPosition(1));
		// each range leaves out a listing no other does: 204 (deposit 200M), 208 (rent 11.5M),
		// 201 and 207 (floor area under 100), 205 (10 years old)
		set(dialog, R.id.editTextDialogUserInputGeym2, "190000000");
		set(dialog, R.id.editTextDialogUserInputEjr1, "12000000");
		set(dialog, R.id.editTextDialogUserInputZrb1, "100");
		set(dialog, R.id.editTextDialogUserInputSnb2, "6");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsRent found = Jobs.follow(rent, SearchProductsRent.class);
		ListView list = found.getListView();
		Jobs.await(() -> found.getListAdapter() != null);
		assertEquals(3, list.getCount());
		assertEquals("۲۰۲", row(list, 0, R.id.id));
		assertEquals("۱۲,۰۰۰,۰۰۰", row(list, 0, R.id.ejare));
		assertEquals("۲۰۹", row(list, 1, R.id.id));
		assertEquals("۲۱۰", row(list, 2, R.id.id));

		// a result row opens its details with goal "rent"
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		EditProductActivity details = Jobs.follow(found, EditProductActivity.class);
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
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		EditProductActivity details = Jobs.follow(rent, EditProductActivity.class);
		Jobs.await(() -> details.pageIndex > 0);
		assertEquals("201", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، خیابان جمهوری، کوچه ۲۴"), Jobs.text(details, R.id.adres1));
		// rent captions: deposit in geymat, monthly rent in metri, the vacancy date shown
		assertEquals("130,000,000", Jobs.text(details, R.id.geymat));
		assertEquals(PersianTextUtil.reshape("رهن"), Jobs.text(details, R.id.kol));
		assertEquals("21,500,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("اجاره"), Jobs.text(details, R.id.metriM));
		assertEquals(View.VISIBLE, details.findViewById(R.id.texttakhlie).getVisibility());
		assertEquals("1404/01/21", Jobs.text(details, R.id.tarikhend));
		assertTrue(ticked(details, R.id.imageparking));
		assertTrue(ticked(details, R.id.imageshofaj));
		assertFalse(ticked(details, R.id.imagefan));
		assertFalse(ticked(details, R.id.imageasansor));
		// the slideshow's first step
		assertEquals(R.drawable.pic1, shadowOf(details.mainImage.getDrawable()).getCreatedFromResId());

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void searchBranches() {
		AllProductsRent rent = Jobs.listScreen(7, AllProductsRent.class);
		// cancel closes the dialog and opens nothing
		AlertDialog dialog = openDialog(rent);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(rent).getNextStartedActivity());

		// Babol's rents are 24M and less (204, 205, 207 elsewhere pass 25M): nothing found, an empty list
		dialog = openDialog(rent);
		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(3);
		assertEquals("بابل", rent.spinner.getSelectedItem());
		set(dialog, R.id.editTextDialogUserInputEjr1, "25000000");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsRent none = Jobs.follow(rent, SearchProductsRent.class);
		Jobs.await(() -> none.getListAdapter() != null);
		assertEquals(0, none.getListView().getCount());

		// an empty form finds all 10: pages of 8, then the short last one
		dialog = openDialog(rent);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsRent all = Jobs.follow(rent, SearchProductsRent.class);
		ListView list = all.getListView();
		Jobs.await(() -> all.getListAdapter() != null);
		assertEquals(8, list.getCount());
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۲۱۰", row(list, 9, R.id.id));
		Jobs.scrollToEnd(list);
		assertEquals(16, all.pageSize);
		assertEquals(10, list.getCount());
	}

	/** The action bar's search button, then the area spinner filled from the server. */
	private static AlertDialog openDialog(AllProductsRent rent) {
		rent.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Jobs.await(() -> rent.spinner.getAdapter() != null);
		assertEquals(9, rent.spinner.getCount());
		return dialog;
	}

	/** A dialog button: its listener runs from the main looper. */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void set(AlertDialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static String row(ListView list, int i, int id) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	private static boolean ticked(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.check_tik;
	}
}
