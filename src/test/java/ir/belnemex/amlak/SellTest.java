package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Kind sell: AllProductsActivity, SearchProductsActivity, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {

	@Test
	public void browse() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		ListView list = sell.getListView();
		assertEquals(8, list.getCount());
		Map<?, ?> first = (Map<?, ?>) list.getItemAtPosition(0);
		assertEquals("۱۰۱", first.get("id"));
		assertEquals("۱,۰۰۸,۰۰۰,۰۰۰", first.get("geymat"));
		assertEquals("نوساز", first.get("sen"));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(11, list.getCount());

		sell.tabHost.setCurrentTab(6);
		Jobs.follow(sell, AllProductsExchange.class);
		sell.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(sell, MainActivity.class);
	}

	/** Area ساری and one bedroom: listings 108 and 111 of the server's data. */
	@Test
	public void searchShowsOnlyMatchesAndOpensTheirDetails() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		AlertDialog dialog = openSearch(sell);
		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputKhab)).setText("1");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SearchProductsActivity results = Jobs.follow(sell, SearchProductsActivity.class);
		Jobs.await(() -> results.getListAdapter() != null);
		assertEquals(List.of("108", "111"), eids(results.getListAdapter()));

		ListView list = results.getListView();
		list.performItemClick(row(list, 0), 0, 0);
		Intent details = shadowOf(results).peekNextStartedActivity();
		assertEquals("108", details.getStringExtra("id"));
		assertEquals("sell", details.getStringExtra("goal"));
		Jobs.follow(results, EditProductActivity.class);

		AlertDialog again = openSearch(sell);
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Jobs.await(() -> !again.isShowing());
	}

	@Test
	public void searchPagesToTheLastShortPageAndShowsNothingWhenNothingMatches() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		openSearch(sell).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SearchProductsActivity all = Jobs.follow(sell, SearchProductsActivity.class);
		Jobs.await(() -> all.getListAdapter() != null);
		assertEquals(8, all.getListView().getCount());
		Jobs.scrollToEnd(all.getListView());
		Jobs.await(() -> all.getListView().getCount() > 8);
		assertEquals(11, all.getListView().getCount());

		AlertDialog dialog = openSearch(sell);
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputKhab)).setText("9");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SearchProductsActivity none = Jobs.follow(sell, SearchProductsActivity.class);
		Jobs.await(() -> none.getListAdapter() != null);
		assertEquals(0, none.getListView().getCount());
	}

	/** Listing 101: a sale, with parking, a store room and a pool, no heating. */
	@Test
	public void details() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		ListView list = sell.getListView();
		list.performItemClick(row(list, 0), 0, 0);
		EditProductActivity details = Jobs.follow(sell, EditProductActivity.class);
		Jobs.await(() -> details.productJson != null && details.pageIndex > 0);
		assertEquals(PersianTextUtil.reshape("ساری، بلوار طالقانی، کوچه ۳۸"), Jobs.text(details, R.id.adres1));
		assertEquals("1,008,000,000", Jobs.text(details, R.id.geymat));
		assertEquals("6,300,000", Jobs.text(details, R.id.metri));
		assertEquals(PersianTextUtil.reshape("کل"), Jobs.text(details, R.id.kol));
		assertEquals(PersianTextUtil.reshape("نوساز"), Jobs.text(details, R.id.sen));
		assertEquals("175", Jobs.text(details, R.id.masahat));
		assertEquals(View.GONE, details.findViewById(R.id.tarikhend).getVisibility());
		assertTrue(checked(details, R.id.imageparking));
		assertTrue(checked(details, R.id.imageanbari));
		assertTrue(checked(details, R.id.imagehod));
		assertFalse(checked(details, R.id.imageshofaj));
		assertEquals(R.drawable.pic1, shadowOf(((ImageView) details.findViewById(R.id.imageView1)).getDrawable())
				.getCreatedFromResId());

		details.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		assertTrue(details.isFinishing());
	}

	private static AlertDialog openSearch(AllProductsActivity sell) {
		sell.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Jobs.await(() -> ((Spinner) dialog.findViewById(R.id.spinner)).getCount() > 1);
		return dialog;
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static List<String> eids(ListAdapter adapter) {
		List<String> eids = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			eids.add((String) ((Map<?, ?>) adapter.getItem(i)).get("eid"));
		return eids;
	}

	static boolean checked(android.app.Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.check_tik;
	}
}
