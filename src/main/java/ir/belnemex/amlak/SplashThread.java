/*
 * Leaves the splash screen without a delay of its own. It starts MainActivity and finishes
 * SplashActivity, so Back from the main screen does not return to the splash.
 */
package ir.belnemex.amlak;

import android.content.Intent;

    class SplashThread extends Thread {
        final SplashActivity activity;

        SplashThread(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Call the activity
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
