/*
 * Helpers shared by the Robolectric tests of the listings app. They open screens by the path a
 * user takes, wait for background loads by idling the main looper in a bounded loop, follow the
 * activity a click started, and drive lists, the search dialog and the details screen. serve
 * stands up a local HTTP server for answers the default data does not hold, and listings builds
 * such answers. Helpers that read started intents consume them, so each started activity can be
 * followed only once.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the job tests share: the menu they start from, waiting for the app's background loads,
 * following the screen an activity opens, scrolling a list to its end, reading and clicking its rows,
 * the search dialog, and the details screen's texts and check marks.
 */
final class Jobs {

	/**
	 * Only static helpers, so no instances.
	 */
	private Jobs() {
	}

	/** Runs the main looper until done holds (the app's tasks load in the background). */
	static void await(BooleanSupplier done) {
		// 1500 rounds with a 10 ms sleep bound the wait to roughly 15 s plus the time spent
		// idling.
		for (int i = 0; i < 1500; i++) {
			// Idling runs the results that background work has posted to the main thread, so done
			// is checked right after each idle.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interruption while waiting is turned into a test failure.
				throw new AssertionError(e);
			}
		}
		// The loop ran out without done ever holding.
		fail("timed out");
	}

	/**
	 * Answers every GET with body from a loopback port of its own, for the answers that the replacement
	 * server's data holds none of (a listing with a malformed field); returns the URL to point the app at.
	 */
	static String serve(String body) {
		try {
			// Port 0 lets the system pick a free port, so several servers in one run do not clash;
			// the bound port is read back below.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				// Every request gets the same body, whatever its path, query or method.
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				// The length is the UTF-8 byte count, not the character count, so non-ASCII bodies
				// are sent with the right length.
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			});
			server.start();
			// The path is arbitrary, because the context registered at / matches every path.
			return "http://127.0.0.1:" + server.getAddress().getPort() + "/x.php";
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * A server answer of count listings, ids 1 up, with every key that the lists read, in ASCII; the
	 * listings numbered in bad have key (a price or a rent) empty.
	 */
	static String listings(int count, String key, int... bad) {
		List<String> rows = new ArrayList<>();
		for (int i = 1; i <= count; i++) {
			// Every value is 1000 or plain ASCII, so the listings differ only in id and in the
			// emptied key.
			String row = "{\"id\":\"" + i + "\",\"geymat\":\"1000\",\"ejare\":\"1000\",\"adres1\":\"a\",\"tarikh\":\"1403/01/01\","
					+ "\"zirbana\":\"90\",\"khab\":\"2\",\"sen\":\"0\",\"parking\":\"1\",\"javaz\":\"1\",\"vaziyatf\":\"v\",\"teraffic\":\"1\"}";
			// A final copy of i, so that the lambda below can capture it.
			int id = i;
			// The exact "key":"1000" text is replaced, so only geymat or ejare can be emptied; any
			// other key leaves the row unchanged. For example, listings(11, "geymat", 3, 10) turns
			// rows 3 and 10 into "geymat":"".
			rows.add(IntStream.of(bad).anyMatch(b -> b == id) ? row.replace("\"" + key + "\":\"1000\"", "\"" + key + "\":\"\"") : row);
		}
		// The rows are wrapped in the same envelope the app reads from its server, with success 1
		// and a products array.
		return "{\"success\":1,\"products\":[" + String.join(",", rows) + "]}";
	}

	/** A search's results screen, opened as its search dialog opens it, on a search that the server answers with body. */
	static <T extends ListActivity> T results(Class<T> screen, String body) {
		// The search URL travels in the "url" extra, here pointing at a server that answers with
		// body.
		T results = Robolectric.buildActivity(screen, new Intent().putExtra("url", serve(body))).setup().get();
		await(() -> results.getListAdapter() != null);
		return results;
	}

	static MainActivity menu() {
		// setup runs the activity through create, start and resume, as a launch does.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Asserts that from opened an activity of type to, and starts that activity from its intent. */
	static <T extends Activity> T follow(Activity from, Class<T> to) {
		return start(from, to).get();
	}

	/** follow, keeping the controller, so that a test can destroy the screen (and end its slideshow thread). */
	static <T extends Activity> ActivityController<T> start(Activity from, Class<T> to) {
		// The main looper is idled first so that any work a click posted has already started its
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so a second follow for the same
		// click finds nothing.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", next);
		assertEquals(to.getName(), next.getComponent().getClassName());
		// The new activity is built from the intent that was really started, so it receives its
		// extras.
		return Robolectric.buildActivity(to, next).setup();
	}

	/** A list screen opened the way the app opens it, the menu's home tile, then the kind's tab, once its first page is shown. */
	static <T extends ListActivity> T listScreen(int tab, Class<T> screen) {
		MainActivity menu = menu();
		menu.findViewById(R.id.imagehome).performClick();
		AllProductsActivity sell = follow(menu, AllProductsActivity.class);
		// The sale list must have its first page before the tab switch, or the tab would be
		// switched on a screen that is still loading.
		await(() -> sell.getListAdapter() != null);
		// Tab 8 is the sale list itself, so it is returned without a switch; the cast fails if
		// screen is not AllProductsActivity.
		if (tab == 8)
			return screen.cast(sell);
		sell.tabHost.setCurrentTab(tab);
		T list = follow(sell, screen);
		await(() -> list.getListAdapter() != null);
		return list;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Shows the list's last row and lets it come to rest, as a user's scroll does. */
	static void scrollToEnd(ListView list) {
		// Selecting the last row brings it into view without any scroll gesture.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// ListView gives no getter for its scroll listener, so it is read by reflection and told
		// of the idle state directly, which is the event the paging screens load on.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The text of one cell of a row, as the row's view shows it. */
	static String cell(ListView list, int row, int id) {
		// getView with a null convertView builds a fresh row each time, so this reads what the
		// adapter binds for that row, whether or not it is on screen.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** Clicks a row, as a user's tap does. */
	static void click(ListView list, int row) {
		// The click passes the row's view, its position and the adapter's item id, the arguments a
		// real tap hands to the item click listener.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
	}

	/** The listing ids of all rows (the hidden eid cell). */
	static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			ids.add(cell(list, i, R.id.eid));
		// Read from the eid cell, which holds the plain id; the id cell shows it formatted.
		return ids;
	}

	/** The action bar's search button, then the dialog once its area spinner is filled from the server. */
	static AlertDialog searchDialog(Activity screen) {
		// The search button sits in the action bar's custom view.
		screen.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Spinner area = (Spinner) dialog.findViewById(R.id.spinner);
		// The area spinner gets its adapter only once the server's area list has arrived.
		await(() -> area.getAdapter() != null);
		assertEquals(9, area.getCount()); // the header row and the server's 8 areas
		return dialog;
	}

	/** Clicks a dialog button; the dialog hands the click to the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling delivers the click that the dialog posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types text into one of the dialog's fields. */
	static void set(AlertDialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	/** Clicks a row of a shop list and starts the EditProductshop screen it opens, once its listing is loaded. */
	static ActivityController<EditProductshop> openDetails(Activity screen, ListView list, int row) {
		click(list, row);
		ActivityController<EditProductshop> controller = start(screen, EditProductshop.class);
		// The details screen sets active once its listing has loaded.
		await(() -> controller.get().active);
		return controller;
	}

	/** Asserts that the TextView id shows value, reshaped as the app shows Persian text. */
	static void assertShown(Activity activity, int id, String value) {
		assertEquals(PersianTextUtil.reshape(value), text(activity, id));
	}

	/** Whether the ImageView id shows the check mark (R.drawable.check_tik); no drawable is no mark. */
	static boolean ticked(Activity activity, int id) {
		Drawable mark = ((ImageView) activity.findViewById(id)).getDrawable();
		// A missing drawable counts as no mark; otherwise the mark is recognised by the resource
		// it was created from.
		return mark != null && shadowOf(mark).getCreatedFromResId() == R.drawable.check_tik;
	}

	/** Asserts the check mark on each of ticked and on none of plain. */
	static void assertChecks(Activity activity, int[] ticked, int[] plain) {
		for (int id : ticked)
			assertTrue(ticked(activity, id));
		for (int id : plain)
			assertFalse(ticked(activity, id));
	}
}
