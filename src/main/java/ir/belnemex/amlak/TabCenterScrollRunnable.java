/*
 * Scrolls the horizontal tab strip so the middle of the first tab lines up with the middle of the
 * screen, never scrolling left of zero.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class TabCenterScrollRunnable implements Runnable
{
	private final HorizontalScrollView tabScrollView;

	final AllProductsTejariRent activity;

	TabCenterScrollRunnable(AllProductsTejariRent activity, HorizontalScrollView tabScrollView)
	{
		this.activity = activity;
		this.tabScrollView = tabScrollView;
	}

	@Override
	public void run()
	{
		TabWidget tabWidget = activity.tabHost.getTabWidget();
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

		int leftX = tabWidget.getChildAt(0).getLeft();
		// Offset = tab left + half tab width - half screen width; e.g. left 0, width 200 and
		// screen 720 give -260, which is clamped to 0.
		int rightX = leftX + (tabWidget.getChildAt(0).getWidth() / 2) - (screenWidth / 2);

		if (rightX < 0)
		{
			rightX = 0;
		}

		tabScrollView.scrollTo(rightX, 0);
	}
}
