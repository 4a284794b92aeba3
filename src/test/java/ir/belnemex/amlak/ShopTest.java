package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Kind shop: AllProductsShop, SearchProductsShop, EditProductshop (goal "sell"). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Test
	public void browse() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		ListView list = shop.getListView();
		assertEquals(3, shop.tabHost.getCurrentTab());
		assertEquals(8, list.getCount());
		assertEquals("۶۰۱", cell(list, 0, R.id.id));
		assertEquals("ساری، خیابان جمهوری، کوچه ۳۰", cell(list, 0, R.id.name));
		assertEquals("۲۱۳,۵۰۰,۰۰۰", cell(list, 0, R.id.geymat));
		assertEquals("۱۴۰۳/۰۳/۲۹", cell(list, 0, R.id.tarikh));
		assertEquals("۳۵", cell(list, 0, R.id.zirbana));
		assertEquals("سرقفلی", cell(list, 0, R.id.vaziyatf));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(11, list.getCount()); // 11 shops: the last page is short
		assertEquals("۶۱۱", cell(list, 10, R.id.id));

		shop.tabHost.setCurrentTab(2);
		Jobs.follow(shop, AllProductsShopRent.class);
		shop.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(shop, MainActivity.class);
	}

	/** Price from 140,000,000 to 500,000,000: all shops but 611 (112,500,000) and 608 (560,000,000). */
	@Test
	public void search() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		AlertDialog dialog = openSearch(shop);
		assertEquals(9, shop.rangeSpinner.getCount()); // header row + the server's 8 areas
		assertEquals("ساری", shop.rangeSpinner.getItemAtPosition(1));
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputGeym1)).setText("140000000");
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputGeym2)).setText("500000000");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsShop results = Jobs.follow(shop, SearchProductsShop.class);
		ListView list = results.getListView();
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(8, list.getCount());
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(List.of("601", "602", "603", "604", "605", "606", "607", "609", "610"), ids(list));
		assertEquals("۴۱۰,۴۰۰,۰۰۰", cell(list, 5, R.id.geymat));

		list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);
		Intent details = shadowOf(results).getNextStartedActivity();
		assertEquals(EditProductshop.class.getName(), details.getComponent().getClassName());
		assertEquals("610", details.getStringExtra("id"));
		assertEquals("sell", details.getStringExtra("goal"));
		assertTrue(details.getStringExtra("url").endsWith("/details_shop.php"));
		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());

		AlertDialog again = openSearch(shop);
		press(again, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(again.isShowing());
		assertEquals(null, shadowOf(shop).getNextStartedActivity());
	}

	/**
	 * Status ملکیت, طرح ترافیک, area up to 60: of 602, 604, 606, 608, 610 only 604, 606, 610 have
	 * teraffic (javaz would give 602, 606, 610), and 610 has 69 m².
	 */
	@Test
	public void statusSpinnerTrafficAndArea() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		AlertDialog dialog = openSearch(shop);
		assertEquals(3, shop.statusSpinner.getCount());
		shop.statusSpinner.setSelection(1);
		assertEquals("ملکیت", shop.statusSpinner.getSelectedItem());
		((CheckBox) dialog.findViewById(R.id.checktraffic)).setChecked(true);
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputZrb2)).setText("60");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		SearchProductsShop results = Jobs.follow(shop, SearchProductsShop.class);
		Jobs.await(() -> results.getListAdapter() != null);
		ListView list = results.getListView();
		assertEquals(List.of("604", "606"), ids(list));
		for (int i = 0; i < 2; i++)
			assertEquals("ملکیت", cell(list, i, R.id.vaziyatf));
	}

	/** Row 4 of the list, shop 604: sale captions, dang and vaziyatf, check marks, slideshow. */
	@Test
	public void details() {
		AllProductsShop shop = Jobs.listScreen(3, AllProductsShop.class);
		ListView list = shop.getListView();
		ActivityController<EditProductshop> controller = openDetails(shop, list, 3);
		EditProductshop details = controller.get();
		assertEquals("sell", details.goalExtra);
		assertShown(details, R.id.id, "604");
		assertShown(details, R.id.adres1, "آمل، خیابان انقلاب، کوچه ۱۷");
		assertShown(details, R.id.mantage, "غرب شهر");
		assertShown(details, R.id.zirbana, "37");
		assertShown(details, R.id.geymat, "181,300,000");
		assertShown(details, R.id.kol, "کل");
		assertShown(details, R.id.metri, "4,900,000");
		assertShown(details, R.id.metriM, "متری");
		assertShown(details, R.id.dang, "4");
		assertShown(details, R.id.vaziyatf, "ملکیت");
		assertShown(details, R.id.telph, "ندارد");
		assertEquals(View.VISIBLE, details.findViewById(R.id.vaziyatf).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.tarikhend).getVisibility());
		// 604 has ab, kar, teraffic; not barg, gaz, javaz
		assertChecks(details, new int[] { R.id.imageab, R.id.imagekar, R.id.imageteraffic },
				new int[] { R.id.imagebarg, R.id.imagegaz, R.id.imagejavaz });

		Jobs.await(() -> details.pageIndex >= 2); // the second picture comes 5 s after the first
		assertEquals(R.drawable.pic2, shadowOf(details.mainImage.getDrawable()).getCreatedFromResId());
		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
		controller.pause().stop().destroy();
		assertFalse(details.active);
	}

	static AlertDialog openSearch(Activity screen) {
		screen.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Spinner area = (Spinner) dialog.findViewById(R.id.spinner);
		Jobs.await(() -> area.getAdapter() != null);
		return dialog;
	}

	/** Clicks a dialog button; the dialog hands the click to the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of one cell of a row, as the row's view shows it. */
	static String cell(ListView list, int row, int id) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The listing ids of all rows (the hidden eid cell). */
	static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			ids.add(cell(list, i, R.id.eid));
		return ids;
	}

	/** Clicks a row and starts the details screen it opens, waiting for the listing to load. */
	static ActivityController<EditProductshop> openDetails(Activity screen, ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditProductshop.class.getName(), next.getComponent().getClassName());
		ActivityController<EditProductshop> controller = Robolectric.buildActivity(EditProductshop.class, next).setup();
		Jobs.await(() -> controller.get().active);
		return controller;
	}

	static void assertShown(Activity activity, int id, String value) {
		assertEquals(PersianTextUtil.reshape(value), Jobs.text(activity, id));
	}

	static void assertChecks(Activity activity, int[] ticked, int[] plain) {
		for (int id : ticked)
			assertEquals(R.drawable.check_tik, tick(activity, id));
		for (int id : plain)
			assertNotEquals(R.drawable.check_tik, tick(activity, id));
	}

	private static int tick(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
