package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Kind tejari (offices and commercial units for sale): AllProductsTejari, SearchProductsActivity, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class TejariTest {

	@Test
	public void browse() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		Jobs.await(() -> tejari.getListAdapter() != null);
		ListView list = tejari.getListView();
		assertEquals(1, tejari.host.getCurrentTab());
		// the strip's scroll runnables, posted 10 ms on, clamp at its start, where the current tab shows
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(0, tejari.findViewById(R.id.horizontalScrollView1).getScrollX());
		assertEquals(8, list.getCount());
		assertEquals("۸۰۱", cell(list, 0, R.id.id));
		assertEquals("ساری، بلوار کشاورز، کوچه ۶", cell(list, 0, R.id.name));
		assertEquals("۱۷۳,۸۰۰,۰۰۰", cell(list, 0, R.id.geymat));
		assertEquals("۱۴۰۳/۰۲/۲۰", cell(list, 0, R.id.tarikh));
		assertEquals("نوساز", cell(list, 0, R.id.sen));
		assertEquals("۳ سال", cell(list, 2, R.id.sen));
		assertEquals("۸۰۸", cell(list, 7, R.id.id));

		// the second page is the last one, and short: 2 of the kind's 10 listings
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("۸۱۰", cell(list, 9, R.id.id));
		Jobs.scrollToEnd(list);
		assertEquals(10, list.getCount());

		tejari.host.setCurrentTab(0);
		Jobs.follow(tejari, AllProductsTejariRent.class);
		tejari.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(tejari, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		AlertDialog dialog = searchDialog(tejari);
		// the area spinner left on its "nothing selected" row; 100..130 m2, with a storeroom
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputZrb1)).setText("100");
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputZrb2)).setText("130");
		dialog.findViewById(R.id.checkAnbar).performClick();
		press(dialog, AlertDialog.BUTTON_POSITIVE);

		SearchProductsActivity results = Jobs.follow(tejari, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		ListView list = results.getListView();
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			ids.add(cell(list, i, R.id.id));
		// listings.tsv: zirbana 100..130 and anbari دارد among 801..810
		assertEquals(List.of("۸۰۳", "۸۰۵", "۸۰۷"), ids);
		assertEquals("۱۲۷", cell(list, 0, R.id.zirbana));

		click(list, 1);
		ActivityController<EditProductActivity> details = open(results, EditProductActivity.class);
		EditProductActivity edit = details.get();
		assertEquals("805", edit.getIntent().getStringExtra("id"));
		assertEquals("sell", edit.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !edit.loadingDialog.isShowing());
		assertEquals("968,000,000", Jobs.text(edit, R.id.geymat));
		details.pause().stop().destroy();

		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void searchCancelledOrMatchingNothing() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		AlertDialog dialog = searchDialog(tejari);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(null, shadowOf(tejari).getNextStartedActivity());

		AlertDialog second = searchDialog(tejari);
		((EditText) second.findViewById(R.id.editTextDialogUserInputKhab)).setText("9");
		press(second, AlertDialog.BUTTON_POSITIVE);
		SearchProductsActivity results = Jobs.follow(tejari, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(0, results.getListView().getCount());
	}

	@Test
	public void details() {
		AllProductsTejari tejari = Jobs.listScreen(1, AllProductsTejari.class);
		Jobs.await(() -> tejari.getListAdapter() != null);
		click(tejari.getListView(), 0);
		ActivityController<EditProductActivity> details = open(tejari, EditProductActivity.class);
		EditProductActivity edit = details.get();
		Jobs.await(() -> edit.pageIndex == 1);
		// listing 801 of listings.tsv, with sale captions
		assertEquals("801", Jobs.text(edit, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، بلوار کشاورز، کوچه ۶"), Jobs.text(edit, R.id.adres1));
		assertEquals(PersianTextUtil.reshape("نوساز"), Jobs.text(edit, R.id.sen));
		assertEquals("173,800,000", Jobs.text(edit, R.id.geymat));
		assertEquals("2,200,000", Jobs.text(edit, R.id.metri));
		assertEquals(PersianTextUtil.reshape("متری"), Jobs.text(edit, R.id.metriM));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(edit, R.id.kol));
		assertEquals("212", Jobs.text(edit, R.id.masahat));
		assertEquals(View.GONE, edit.findViewById(R.id.tarikhend).getVisibility());
		assertTick(edit, R.id.imageparking, true);
		assertTick(edit, R.id.imageanbari, true);
		assertTick(edit, R.id.imagefan, false);
		assertTick(edit, R.id.imagehod, false);

		// the slideshow: pic1, then pic2 five seconds later
		ImageView picture = (ImageView) edit.findViewById(R.id.imageView1);
		assertEquals(R.drawable.pic1, shadowOf(picture.getDrawable()).getCreatedFromResId());
		Jobs.await(() -> edit.pageIndex == 2);
		assertEquals(R.drawable.pic2, shadowOf(picture.getDrawable()).getCreatedFromResId());

		edit.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(edit.isFinishing());
		details.pause().stop().destroy();
	}

	/** The action bar's search button, and the dialog once its area spinner is filled from the server. */
	private static AlertDialog searchDialog(AllProductsTejari tejari) {
		tejari.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Jobs.await(() -> tejari.spinner.getAdapter() != null);
		assertTrue(dialog.isShowing());
		assertEquals(9, tejari.spinner.getCount()); // the header row and the 8 areas of areas.txt
		assertEquals("ساری", tejari.spinner.getItemAtPosition(1));
		return dialog;
	}

	/** A dialog button, and the click and dismissal it posts. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Jobs.await(() -> !dialog.isShowing());
	}

	static String cell(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	static void click(ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
	}

	/** Jobs.follow, keeping the controller so that the details screen's slideshow thread can be ended. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(to, next).setup();
	}

	static void assertTick(Activity activity, int id, boolean tick) {
		ImageView mark = (ImageView) activity.findViewById(id);
		int from = mark.getDrawable() == null ? 0 : shadowOf(mark.getDrawable()).getCreatedFromResId();
		if (tick)
			assertEquals(R.drawable.check_tik, from);
		else
			assertNotEquals(R.drawable.check_tik, from);
	}
}
