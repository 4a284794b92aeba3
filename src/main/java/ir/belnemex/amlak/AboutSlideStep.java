/*
 * One slideshow tick, run on the main looper through About.handler. It loads the picture at
 * slideIndex into slideView and advances the index, reaching every About field through
 * timer.loader.about.
 */
package ir.belnemex.amlak;

import android.util.Log;

class AboutSlideStep implements Runnable {
	
	final AboutSlideTimer timer;

	AboutSlideStep(AboutSlideTimer timer) {
		this.timer = timer;
	}

    /**
     * Shows the next slide. Past the end, the index resets to 0 without loading anything, so that
     * tick shows nothing new.
     */
    public void run() {
		// Requests the fade animation pair for About's pending transition.
		timer.loader.about.overridePendingTransition(R.drawable.fadein,R.drawable.fadeout);
		// With 4 slots, indices 0 to 3 each load a picture and index 4 resets, so one full cycle
		// takes five ticks, or 25 s.
		if(timer.loader.about.slideIndex >= timer.loader.about.values.length) {
			timer.loader.about.slideIndex = 0;
		} else {
			Log.i("Single Product Details", timer.loader.about.values[timer.loader.about.slideIndex]);
			timer.loader.about.slideLoader.load(timer.loader.about.values[timer.loader.about.slideIndex], timer.loader.about.slideView);
			timer.loader.about.slideIndex++;
		}
    }
}
