package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the job tests share: the menu they start from, waiting for the app's background loads,
 * following the screen an activity opens, and scrolling a list to its end.
 */
final class Jobs {

	private Jobs() {
	}

	/** Runs the main looper until done holds (the app's tasks load in the background). */
	static void await(BooleanSupplier done) {
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	static MainActivity menu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Asserts that from opened an activity of type to, and starts that activity from its intent. */
	static <T extends Activity> T follow(Activity from, Class<T> to) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", next);
		assertEquals(to.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(to, next).setup().get();
	}

	/** A list screen opened the way the app opens it: the menu's home tile, then the kind's tab. */
	static <T extends Activity> T listScreen(int tab, Class<T> screen) {
		MainActivity menu = menu();
		menu.findViewById(R.id.imagehome).performClick();
		AllProductsActivity sell = follow(menu, AllProductsActivity.class);
		await(() -> sell.getListAdapter() != null);
		if (tab == 8)
			return screen.cast(sell);
		sell.tabHost.setCurrentTab(tab);
		return follow(sell, screen);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Shows the list's last row and lets it come to rest, as a user's scroll does. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
