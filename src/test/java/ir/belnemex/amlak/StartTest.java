/*
 * Drives the app from its manifest launcher through the splash screen to the menu under
 * Robolectric. The test resolves the package's launch intent and builds whatever activity class
 * that intent names, so it follows the manifest rather than a hard-coded class. It waits for that
 * activity to start MainActivity and finish itself. It then builds MainActivity from the very
 * intent it was handed, and checks and prints the action bar title and the four menu tiles.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, and the README's start command: the manifest's launcher, followed to the menu, which is
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ir.belnemex.amlak");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next = null;
		// Polls the started-activity queue up to 500 times with 10 ms sleeps, about five seconds
		// in all. If nothing is started in that time, next stays null and the assertion below it
		// fails on a NullPointerException.
		for (int i = 0; i < 500 && (next = shadowOf(splash).peekNextStartedActivity()) == null; i++)
			Thread.sleep(10);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		View bar = menu.getActionBar().getCustomView();
		TextView title = (TextView) bar.findViewById(R.id.title_text);
		// The title is compared with the reshaped form of the text, since that is what the view
		// holds; the plain string would not match.
		assertEquals(PersianTextUtil.reshape("املاک"), title.getText().toString());
		System.out.println("Menu: title \"" + title.getText() + "\"");
		// Every tile must carry a drawable and a click listener. Each tile's resource entry name
		// is printed rather than its numeric id.
		for (int id : new int[] { R.id.imagehome, R.id.imageabout, R.id.imagecantact, R.id.imageexit }) {
			ImageView tile = (ImageView) menu.findViewById(id);
			assertNotNull(tile.getDrawable());
			assertTrue(tile.hasOnClickListeners());
			System.out.println("Menu tile: " + menu.getResources().getResourceEntryName(id));
		}
	}
}
