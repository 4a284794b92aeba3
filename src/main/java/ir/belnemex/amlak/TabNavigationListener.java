/*
 * Reacts to a tab change by reading the current tab index, not the tag it is passed, and starts
 * the listing screen tied to that index.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.widget.TabHost;

class TabNavigationListener implements TabHost.OnTabChangeListener
{
	final AllProductsTejariRent activity;

	TabNavigationListener(AllProductsTejariRent activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tag)
	{
		// Index 0 has no case, so choosing it starts nothing. Indexes 1 to 8 each open their own
		// screen, and this activity is not finished.
		switch (activity.tabHost.getCurrentTab())
		{
			case 1:
				activity.startActivity(new Intent(activity, AllProductsTejari.class));
				break;
			case 2:
				activity.startActivity(new Intent(activity, AllProductsShopRent.class));
				break;
			case 3:
				activity.startActivity(new Intent(activity, AllProductsShop.class));
				break;
			case 4:
				activity.startActivity(new Intent(activity, AllProductsOldRent.class));
				break;
			case 5:
				activity.startActivity(new Intent(activity, AllProductsOld.class));
				break;
			case 6:
				activity.startActivity(new Intent(activity, AllProductsExchange.class));
				break;
			case 7:
				activity.startActivity(new Intent(activity, AllProductsRent.class));
				break;
			case 8:
				activity.startActivity(new Intent(activity, AllProductsActivity.class));
				break;
		}
	}
}
