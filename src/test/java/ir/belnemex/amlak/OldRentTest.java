package ir.belnemex.amlak;

import static ir.belnemex.amlak.OldTest.cell;
import static ir.belnemex.amlak.OldTest.click;
import static ir.belnemex.amlak.OldTest.mark;
import static ir.belnemex.amlak.OldTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Kind oldr (old buildings for rent): AllProductsOldRent, SearchProductsRent, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldRentTest {

	@Test
	public void browse() {
		AllProductsOldRent oldr = open();
		ListView list = oldr.getListView();
		assertEquals(8, list.getCount());
		assertEquals(4, oldr.tabHost.getCurrentTab());
		// the tab strip scrolled so that the current tab sits mid-screen
		View strip = oldr.findViewById(R.id.horizontalScrollView1), tab = oldr.tabHost.getCurrentTabView();
		assertEquals(tab.getLeft() + tab.getWidth() / 2, strip.getScrollX() + strip.getWidth() / 2);
		View first = row(list, 0);
		assertEquals("501", cell(first, R.id.eid));
		assertEquals("۵۰۱", cell(first, R.id.id));
		assertEquals("ساری، بلوار طالقانی، کوچه ۲۴", cell(first, R.id.name));
		assertEquals("۱۴۰۳/۱۰/۱۴", cell(first, R.id.tarikh));
		assertEquals("۲۱۵,۰۰۰,۰۰۰", cell(first, R.id.geymat));
		assertEquals("۳,۵۰۰,۰۰۰", cell(first, R.id.ejare));
		assertEquals("۱۸۷", cell(first, R.id.zirbana));
		assertEquals("۲", cell(first, R.id.khab));
		assertEquals("۲۲ سال", cell(first, R.id.sen));
		assertEquals("دارد", cell(first, R.id.parking));

		// 10 listings: the second page is the short last one (2 rows), and then paging stops
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(10, list.getCount());
		assertEquals("510", cell(row(list, 9), R.id.eid));
		assertEquals("۸,۵۰۰,۰۰۰", cell(row(list, 9), R.id.ejare));
		ProgressDialog last = oldr.progressDialog;
		Jobs.scrollToEnd(list);
		assertSame(last, oldr.progressDialog);
		assertEquals(10, list.getCount());

		oldr.tabHost.setCurrentTab(5);
		Jobs.follow(oldr, AllProductsOld.class);
		oldr.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(oldr, MainActivity.class);
	}

	@Test
	public void search() {
		AllProductsOldRent oldr = open();
		AlertDialog dialog = filterDialog(oldr);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(oldr).getNextStartedActivity());

		dialog = filterDialog(oldr);
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputKhab)).setText("4");
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputEjr1)).setText("9000000");
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputEjr2)).setText("15000000");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Jobs.await(() -> shadowOf(oldr).peekNextStartedActivity() != null);
		SearchProductsRent results = Jobs.follow(oldr, SearchProductsRent.class);
		Jobs.await(() -> results.getListAdapter() != null);
		// any area, 4 bedrooms, rent 9,000,000 to 15,000,000: 505 and 507 (502 has 1 bedroom)
		ListView list = results.getListView();
		assertEquals(2, list.getCount());
		assertEquals("505", cell(row(list, 0), R.id.eid));
		assertEquals("۱۴,۵۰۰,۰۰۰", cell(row(list, 0), R.id.ejare));
		assertEquals("۲۵,۰۰۰,۰۰۰", cell(row(list, 0), R.id.geymat));
		assertEquals("507", cell(row(list, 1), R.id.eid));
		assertEquals("۹,۵۰۰,۰۰۰", cell(row(list, 1), R.id.ejare));

		click(list, 1);
		EditProductActivity details = Jobs.follow(results, EditProductActivity.class);
		assertEquals("rent", details.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("507", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("بهشهر، بلوار طالقانی، کوچه ۱۵"), Jobs.text(details, R.id.adres1));
		assertEquals("9,500,000", Jobs.text(details, R.id.metri));

		results.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void details() {
		AllProductsOldRent oldr = open();
		click(oldr.getListView(), 0);
		EditProductActivity details = Jobs.follow(oldr, EditProductActivity.class);
		assertEquals("rent", details.getIntent().getStringExtra("goal"));
		Jobs.await(() -> !details.loadingDialog.isShowing());
		assertEquals("501", Jobs.text(details, R.id.id));
		assertEquals(PersianTextUtil.reshape("ساری، بلوار طالقانی، کوچه ۲۴"), Jobs.text(details, R.id.adres1));
		assertEquals(PersianTextUtil.reshape("غربی"), Jobs.text(details, R.id.mog));
		assertEquals("215,000,000", Jobs.text(details, R.id.geymat));
		// rent captions: deposit and monthly rent, the vacating date shown, the land fields left as laid out
		assertEquals("3,500,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("اجاره"), Jobs.text(details, R.id.metriM));
		assertEquals(PersianTextUtil.reshape("رهن"), Jobs.text(details, R.id.kol));
		assertEquals(View.VISIBLE, details.findViewById(R.id.tarikhend).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.texttakhlie).getVisibility());
		assertEquals("1404/09/24", Jobs.text(details, R.id.tarikhend));
		assertEquals("-", Jobs.text(details, R.id.masahat));
		assertEquals(R.drawable.check_tik, mark(details, R.id.imageasansor));
		assertEquals(R.drawable.check_tik, mark(details, R.id.imageparking));
		assertNotEquals(R.drawable.check_tik, mark(details, R.id.imagefan));

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	private static AllProductsOldRent open() {
		AllProductsOldRent oldr = Jobs.listScreen(4, AllProductsOldRent.class);
		Jobs.await(() -> oldr.getListAdapter() != null);
		return oldr;
	}

	/** The action bar's search button, then the dialog once its area spinner is filled. */
	private static AlertDialog filterDialog(AllProductsOldRent oldr) {
		oldr.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Jobs.await(() -> oldr.spinner.getAdapter() != null);
		assertEquals(9, oldr.spinner.getCount()); // "nothing selected" and the 8 areas
		return dialog;
	}
}
