/*
 * Tests the menu's other tiles, Contact, About, Exit and the offline dialog, each started from a
 * freshly built menu. Offline and online states come from network infos set on the shadow
 * ConnectivityManager. Contact sends are checked through the latest toast, and About through its
 * picture URLs and its slideshow thread. Tests that swap a static server URL put it back in
 * finally. Every About screen a test opens is destroyed and its slideshow thread ended, so that
 * about() can find its own thread by stack frame.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 5, each from the menu: the offline dialog, About, Contact, Exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Toast texts, compared exactly with the latest toast that ShadowToast recorded.
	 */
	private static final String SENT = "پیام شما با موفقیت ارسال شد";
	private static final String FILL_IN = "لطفا کلیه اطلاعات را وارد نمایید.";
	private static final String NOT_SENT = "ارسال پیام انجام نشد";

	@Test
	public void offlineDialogs() {
		MainActivity menu = Jobs.menu();
		menu.findViewById(R.id.imagecantact).performClick();
		// The contact screen is opened while still online, because opening it later would itself
		// meet the offline dialog.
		Contact_Us contact = Jobs.follow(menu, Contact_Us.class);
		// Set on the menu's connectivity service; the contact screen's send button then shows the
		// dialog too, so both screens read the same state.
		goOffline(menu);
		offlineDialog(menu.findViewById(R.id.imagehome));
		offlineDialog(menu.findViewById(R.id.imageabout));
		// Neither tile started a screen while offline.
		assertNull(shadowOf(menu).getNextStartedActivity());

		fill(contact, "Sara", "sara@example.com", "سلام");
		offlineDialog(contact.findViewById(R.id.btnCreateProduct));
		// No progress dialog was ever created, so the send never began.
		assertNull(contact.progressDialog);
	}

	/** Retry, once a network is back, runs the button again; a device with no mobile radio has Wi-Fi alone. */
	@Test
	public void retryOnceOnline() throws Exception {
		MainActivity menu = Jobs.menu();
		menu.findViewById(R.id.imagecantact).performClick();
		Contact_Us contact = Jobs.follow(menu, Contact_Us.class);
		fill(contact, "Sara", "sara@example.com", "سلام");
		// Retry on the home tile, with only Wi-Fi back, must open the sale list.
		retryOnWifiOnly(menu, menu.findViewById(R.id.imagehome));
		Jobs.follow(menu, AllProductsActivity.class);
		retryOnWifiOnly(menu, menu.findViewById(R.id.imageabout));
		About about = Jobs.follow(menu, About.class);
		// The About loader hides its progress dialog when it is done, and the screen is then
		// destroyed so that no stray slideshow thread is left running.
		Jobs.await(() -> !about.progressDialog.isShowing());
		endSlideshows(about);
		retryOnWifiOnly(menu, contact.findViewById(R.id.btnCreateProduct));
		// The retried send reaches the server and reports success by toast.
		Jobs.await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
		// After a successful send the contact screen starts the menu.
		Jobs.follow(contact, MainActivity.class);
	}

	/** An About record with no fourth picture shows the second in its place; an answer with no record leaves the screen empty. */
	@Test
	public void aboutWithoutFourthPictureOrRecord() throws Exception {
		String url = About.aboutUrl;
		try {
			About.aboutUrl = Jobs.serve("{\"success\":1,\"products\":[{\"text\":\"About us\",\"pic1\":\"pics/pic1.png\","
					+ "\"pic2\":\"pics/pic2.png\",\"pic3\":\"pics/pic3.png\",\"pic4\":null}]}");
			About about = aboutScreen();
			// values[3] holds the fourth picture's URL; with pic4 null, it takes pic2's URL
			// instead.
			assertEquals("http://mobile.listings.example/pics/pic2.png", about.values[3]);
			endSlideshows(about);
			// An answer with success 0 and no products array.
			About.aboutUrl = Jobs.serve("{\"success\":0}");
			About empty = aboutScreen();
			// With no record, the text view stays empty and values[0] is never filled.
			assertEquals("", Jobs.text(empty, R.id.text));
			assertNull(empty.values[0]);
		} finally {
			About.aboutUrl = url;
		}
	}

	@Test
	public void about() throws Exception {
		MainActivity menu = Jobs.menu();
		menu.findViewById(R.id.imageabout).performClick();
		About about = Jobs.follow(menu, About.class);
		// slideIndex reaches 1 when the first slide is shown, so the time taken here starts the 5
		// s wait.
		Jobs.await(() -> about.slideIndex == 1);
		long first = System.currentTimeMillis();
		assertFalse(about.progressDialog.isShowing());
		assertTrue(Jobs.text(about, R.id.text).startsWith(PersianTextUtil.reshape(
				"املاک بلنمکس، بانک آگهی های خرید، فروش، رهن، اجاره و معاوضه ملک در استان مازندران.\n")));
		for (int i = 0; i < 4; i++)
			assertEquals("http://mobile.listings.example/pics/pic" + (i + 1) + ".png", about.values[i]);
		Jobs.await(() -> about.slideView.getDrawable() instanceof BitmapDrawable);
		Drawable picture1 = about.slideView.getDrawable();

		// the next picture comes 5 s later
		Jobs.await(() -> about.slideIndex == 2);
		// More than 4000 ms allows for timing jitter while still showing a wait near 5 s rather
		// than an immediate step.
		assertTrue(System.currentTimeMillis() - first > 4000);
		// Compared by identity: the slide counts as changed once a different drawable object is
		// shown.
		Jobs.await(() -> about.slideView.getDrawable() != picture1);
		assertTrue(about.slideView.getDrawable() instanceof BitmapDrawable);

		about.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(about, MainActivity.class);

		// destroying the screen ends the slideshow thread (interrupt only cuts its 5 s wait short)
		Thread loop = Thread.getAllStackTraces().entrySet().stream()
				.filter(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(AboutSlideTimer.class.getName())))
				.findFirst().get().getKey();
		// Destroying first matters: interrupt only cuts the current wait short, and the thread
		// stops only because the screen is gone.
		new Instrumentation().callActivityOnDestroy(about);
		loop.interrupt();
		// The join is bounded at 2 s, so a thread that keeps running fails the assertion below
		// rather than hanging the test.
		loop.join(2000);
		assertFalse(loop.isAlive());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling runs anything the loop posted before it ended; slideIndex still 2 shows that no
		// step ran after the destroy.
		assertEquals(2, about.slideIndex);
	}

	@Test
	public void contactSends() {
		Contact_Us contact = contactScreen();
		fill(contact, "Sara Ahmadi", "sara@example.com", "سلام، آپارتمان ۱۰۱ هنوز موجود است؟");
		contact.findViewById(R.id.btnCreateProduct).performClick();
		Jobs.await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(contact.progressDialog.isShowing());
		assertTrue(contact.isFinishing());
		Jobs.follow(contact, MainActivity.class);
	}

	/** A send that never reaches the server (after one that did), or that it refuses: told as not sent, the screen stays. */
	@Test
	public void contactNotSent() {
		String url = Contact_Us.contactUrl;
		try {
			Contact_Us sent = contactScreen();
			fill(sent, "Sara Ahmadi", "sara@example.com", "سلام");
			sent.findViewById(R.id.btnCreateProduct).performClick();
			Jobs.await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
			// Two kinds of failure: nothing answers on loopback port 1, so the connection fails,
			// while the local server answers with success 0.
			for (String down : new String[] { "http://127.0.0.1:1/contact.php", Jobs.serve("{\"success\":0}") }) {
				Contact_Us.contactUrl = down;
				// Reset so that the earlier sent toast is not taken as the latest.
				ShadowToast.reset();
				Contact_Us contact = contactScreen();
				fill(contact, "Sara Ahmadi", "sara@example.com", "سلام");
				contact.findViewById(R.id.btnCreateProduct).performClick();
				Jobs.await(() -> NOT_SENT.equals(ShadowToast.getTextOfLatestToast()));
				// A failed send keeps the screen open so the user can try again.
				assertFalse(contact.isFinishing());
			}
		} finally {
			Contact_Us.contactUrl = url;
		}
	}

	@Test
	public void contactEmptyFieldAndBack() {
		Contact_Us contact = contactScreen();
		fill(contact, "Sara Ahmadi", "", "سلام");
		contact.findViewById(R.id.btnCreateProduct).performClick();
		// Idling delivers anything the click posted before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FILL_IN, ShadowToast.getTextOfLatestToast());
		// An empty field stops the send before any progress dialog is made.
		assertNull(contact.progressDialog);
		assertNull(shadowOf(contact).getNextStartedActivity());

		contact.getActionBar().getCustomView().findViewById(R.id.imageBack).performClick();
		Jobs.follow(contact, MainActivity.class);
	}

	@Test
	public void exit() {
		MainActivity menu = Jobs.menu();
		menu.findViewById(R.id.imageexit).performClick();
		// Exit finishes the menu itself and starts nothing.
		assertTrue(menu.isFinishing());
	}

	private static Contact_Us contactScreen() {
		MainActivity menu = Jobs.menu();
		menu.findViewById(R.id.imagecantact).performClick();
		return Jobs.follow(menu, Contact_Us.class);
	}

	/** The About screen opened from the menu, once its loader is done. */
	private static About aboutScreen() {
		MainActivity menu = Jobs.menu();
		menu.findViewById(R.id.imageabout).performClick();
		About about = Jobs.follow(menu, About.class);
		// The loader hides its progress dialog once the answer has been handled.
		Jobs.await(() -> !about.progressDialog.isShowing());
		return about;
	}

	/** Destroys an About screen and ends its slideshow thread, so that about() finds only its own. */
	private static void endSlideshows(About about) throws InterruptedException {
		new Instrumentation().callActivityOnDestroy(about);
		// Slideshow threads are recognised by an AboutSlideTimer frame on their stack, in the
		// snapshot that getAllStackTraces takes.
		for (Thread loop : Thread.getAllStackTraces().keySet())
			if (Arrays.stream(loop.getStackTrace()).anyMatch(f -> f.getClassName().equals(AboutSlideTimer.class.getName()))) {
				loop.interrupt();
				loop.join(2000);
			}
	}

	private static void fill(Contact_Us contact, String name, String email, String message) {
		contact.nameInput.setText(name);
		contact.emailInput.setText(email);
		contact.messageInput.setText(message);
	}

	/** Mobile data (type 0) and wifi (type 1) both down, as both isOnline() methods read them. */
	private static void goOffline(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Types 0 and 1 are the platform's mobile and Wi-Fi network types, and both are set as
		// disconnected.
		for (int type = 0; type <= 1; type++)
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** button, clicked offline, shows the internet dialog; then Wi-Fi alone comes up, and retry is pressed. */
	private static void retryOnWifiOnly(Activity activity, View button) {
		goOffline(activity);
		button.performClick();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No info at all for type 0 stands for a device with no mobile radio.
		shadowOf(cm).setNetworkInfo(0, null);
		shadowOf(cm).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true,
				NetworkInfo.State.CONNECTED));
		// The latest dialog is the internet dialog that the offline click showed, and its positive
		// button is the retry.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** button, clicked offline, shows the internet dialog; retry shows it again; cancel closes it. */
	private static void offlineDialog(View button) {
		button.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The caption is the first child of the dialog's own view.
		TextView caption = (TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		assertEquals("اتصال به اینترنت برقرار نیست", caption.getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Retry while still offline shows a new dialog, so the latest one is fetched again.
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again.isShowing());
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(again.isShowing());
	}
}
