package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind sell: AllProductsActivity, SearchProductsActivity, EditProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {

	@Test
	public void browse() {
		AllProductsActivity sell = Jobs.listScreen(8, AllProductsActivity.class);
		ListView list = sell.getListView();
		assertEquals(8, list.getCount());
		assertEquals(8, sell.tabHost.getCurrentTab());
		System.out.println(sell.itemsList.get(0));
		Jobs.scrollToEnd(list);
		Jobs.await(() -> list.getCount() > 8);
		assertEquals(11, list.getCount());

		sell.tabHost.setCurrentTab(6);
		Jobs.follow(sell, AllProductsExchange.class);
		sell.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(sell, MainActivity.class);
	}
}
