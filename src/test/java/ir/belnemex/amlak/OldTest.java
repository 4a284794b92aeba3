package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Kind old (old buildings for sale): AllProductsOld, SearchProductsActivity, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldTest {

	@Test
	public void browse() {
		AllProductsOld old = open();
		ListView list = old.getListView();
		assertEquals(8, list.getCount());
		assertEquals(5, old.tabHost.getCurrentTab());
		// the tab strip scrolled so that the current tab sits mid-screen
		View strip = old.findViewById(R.id.horizontalScrollView1), tab = old.tabHost.getCurrentTabView();
		assertEquals(tab.getLeft() + tab.getWidth() / 2, strip.getScrollX() + strip.getWidth() / 2);
		View first = row(list, 0);
		assertEquals("401", cell(first, R.id.eid));
		assertEquals("۴۰۱", cell(first, R.id.id));
		assertEquals("ساری، خیابان فرهنگ، کوچه ۳", cell(first, R.id.name));
		assertEquals("۱۴۰۳/۱۰/۱۱", cell(first, R.id.tarikh));
		assertEquals("۱,۶۵۳,۰۰۰,۰۰۰", cell(first, R.id.geymat));
		assertEquals("۲۸۵", cell(first, R.id.zirbana));
		assertEquals("۳", cell(first, R.id.khab));
		assertEquals("۲۵ سال", cell(first, R.id.sen));
		assertEquals("دارد", cell(first, R.id.parking));

		// 11 listings: the second page is the short last one (3 rows), and then paging stops
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(11, list.getCount());
		assertEquals("411", cell(row(list, 10), R.id.eid));
		ProgressDialog last = old.progressDialog;
		Jobs.scrollToEnd(list);
		assertSame(last, old.progressDialog);
		assertEquals(11, list.getCount());

		old.tabHost.setCurrentTab(4);
		Jobs.follow(old, AllProductsOldRent.class);
		old.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(old, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsOld old = open();
		AlertDialog dialog = searchDialog(old);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(old).getNextStartedActivity());

		dialog = searchDialog(old);
		old.spinner.setSelection(1);
		assertEquals("ساری", old.spinner.getSelectedItem());
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputKhab)).setText("3");
		((CheckBox) dialog.findViewById(R.id.checkParking)).setChecked(true);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Jobs.await(() -> shadowOf(old).peekNextStartedActivity() != null);
		SearchProductsActivity results = Jobs.follow(old, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		// in Sari with 3 bedrooms and parking: 401 and 411 (409 has no parking)
		ListView list = results.getListView();
		assertEquals(2, list.getCount());
		assertEquals("401", cell(row(list, 0), R.id.eid));
		assertEquals("411", cell(row(list, 1), R.id.eid));
		assertEquals("ساری، خیابان جمهوری، کوچه ۳۵", cell(row(list, 1), R.id.name));
		assertEquals("۴۰۶,۶۰۰,۰۰۰", cell(row(list, 1), R.id.geymat));

		click(list, 1);
		EditProductActivity details = Jobs.follow(results, EditProductActivity.class);
		assertEquals("sell", details.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("411", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، خیابان جمهوری، کوچه ۳۵"), Jobs.text(details, R.id.adres1));

		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void details() {
		AllProductsOld old = open();
		click(old.getListView(), 0);
		EditProductActivity details = Jobs.follow(old, EditProductActivity.class);
		assertEquals("sell", details.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("401", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، خیابان فرهنگ، کوچه ۳"), Jobs.text(details, R.id.adres1));
		assertEquals(PersianTextUtil.reshape("شرق شهر"), Jobs.text(details, R.id.mantage));
		assertEquals(PersianTextUtil.reshape("25") + " سال", Jobs.text(details, R.id.sen));
		assertEquals(PersianTextUtil.reshape("کلنگی"), Jobs.text(details, R.id.melk));
		assertEquals("1,653,000,000", Jobs.text(details, R.id.geymat));
		// sale captions: price per metre and in total; the land fields are shown, the vacating date is not
		assertEquals("5,800,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("متری"), Jobs.text(details, R.id.metriM));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(details, R.id.kol));
		assertEquals("293", Jobs.text(details, R.id.masahat));
		assertEquals(View.GONE, details.findViewById(R.id.tarikhend).getVisibility());
		assertEquals(R.drawable.check_tik, mark(details, R.id.imagefan));
		assertEquals(R.drawable.check_tik, mark(details, R.id.imageteras));
		assertNotEquals(R.drawable.check_tik, mark(details, R.id.imageshofaj));

		// the slideshow's second step, 5 s after the first, shows the second picture
		Jobs.await(() -> details.pageIndex == 2);
		assertEquals(R.drawable.pic2, mark(details, R.id.imageView1));

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	private static AllProductsOld open() {
		AllProductsOld old = Jobs.listScreen(5, AllProductsOld.class);
		Jobs.await(() -> old.getListAdapter() != null);
		return old;
	}

	/** The action bar's search button, then the dialog once its area spinner is filled. */
	private static AlertDialog searchDialog(AllProductsOld old) {
		old.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Jobs.await(() -> old.spinner.getAdapter() != null);
		assertEquals(9, old.spinner.getCount()); // "nothing selected" and the 8 areas
		return dialog;
	}

	static View row(ListView list, int i) {
		View child = list.getChildAt(i - list.getFirstVisiblePosition());
		return child != null ? child : list.getAdapter().getView(i, null, list);
	}

	static void click(ListView list, int i) {
		list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
	}

	static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int mark(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
