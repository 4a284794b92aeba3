/*
 * Launcher activity that sets no layout and starts SplashThread with itself; the timing and the
 * move onward live in that thread.
 */
package ir.belnemex.amlak;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: hands over to MainActivity through SplashThread, which also finishes this screen.
 */
public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SplashThread(this).start();
	}
}
