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

/** Kind exchange: AllProductsExchange (tab 6), SearchProductsActivity, EditProductActivity with goal "sell". */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	@Test
	public void browse() {
		AllProductsExchange exchange = Jobs.listScreen(6, AllProductsExchange.class);
		ListView list = exchange.getListView();
		Jobs.await(() -> list.getCount() == 8);
		assertEquals(6, exchange.tabHost.getCurrentTab());
		// first row: listing 301 of stubs/listings.tsv
		assertEquals("۳۰۱", row(list, 0, R.id.id));
		assertEquals("۸۶۲,۶۰۰,۰۰۰", row(list, 0, R.id.geymat));
		assertEquals("۲۲۷", row(list, 0, R.id.zirbana));
		assertEquals("نوساز", row(list, 0, R.id.sen));
		assertEquals("۴ سال", row(list, 1, R.id.sen));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۳۱۰", row(list, 9, R.id.id));
		// the short last page pushed maxCount past the 10 listings: no further load
		Jobs.scrollToEnd(list);
		assertEquals(16, exchange.maxCount);
		assertEquals(10, list.getCount());

		exchange.tabHost.setCurrentTab(7);
		Jobs.follow(exchange, AllProductsRent.class);
		exchange.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(exchange, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsExchange exchange = Jobs.listScreen(6, AllProductsExchange.class);
		// cancel closes the dialog and opens nothing
		AlertDialog dialog = openDialog(exchange);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(exchange).getNextStartedActivity());

		// Qaemshahr (302, 308, 309, 310), at least 150 m2 (not 310), at most 1,000,000,000 (not 308)
		dialog = openDialog(exchange);
		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(2);
		assertEquals("قائمشهر", exchange.spinner.getSelectedItem());
		set(dialog, R.id.editTextDialogUserInputZrb1, "150");
		set(dialog, R.id.editTextDialogUserInputGeym2, "1000000000");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsActivity found = Jobs.follow(exchange, SearchProductsActivity.class);
		ListView list = found.getListView();
		Jobs.await(() -> found.getListAdapter() != null);
		assertEquals(2, list.getCount());
		assertEquals("۳۰۲", row(list, 0, R.id.id));
		assertEquals("۳۰۹", row(list, 1, R.id.id));
		assertEquals("۹۴۰,۵۰۰,۰۰۰", row(list, 1, R.id.geymat));

		// a result row opens its exchange details
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		EditProductActivity details = Jobs.follow(found, EditProductActivity.class);
		Jobs.await(() -> details.productJson != null);
		assertEquals("309", Jobs.text(details, R.id.id));

		found.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(found.isFinishing());
	}

	@Test
	public void details() {
		AllProductsExchange exchange = Jobs.listScreen(6, AllProductsExchange.class);
		ListView list = exchange.getListView();
		Jobs.await(() -> list.getCount() == 8);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		EditProductActivity details = Jobs.follow(exchange, EditProductActivity.class);
		Jobs.await(() -> details.pageIndex > 0);
		assertEquals("sell", details.goalExtra);
		assertEquals("301", Jobs.text(details, R.id.id));
		// sale captions: total price and price per metre, no vacancy date, land figures filled
		assertEquals("862,600,000", Jobs.text(details, R.id.geymat));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(details, R.id.kol));
		assertEquals("3,800,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("متری"), Jobs.text(details, R.id.metriM));
		assertEquals(View.GONE, details.findViewById(R.id.texttakhlie).getVisibility());
		assertEquals("247", Jobs.text(details, R.id.masahat));
		assertTrue(ticked(details, R.id.imagefan));
		assertTrue(ticked(details, R.id.imagekoler));
		assertFalse(ticked(details, R.id.imageshofaj));
		assertFalse(ticked(details, R.id.imagehayat));
		assertEquals(R.drawable.pic1, shadowOf(details.mainImage.getDrawable()).getCreatedFromResId());

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	/** The action bar's search button, then the area spinner filled from the server. */
	private static AlertDialog openDialog(AllProductsExchange exchange) {
		exchange.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Jobs.await(() -> exchange.spinner.getAdapter() != null);
		assertEquals(9, exchange.spinner.getCount());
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
