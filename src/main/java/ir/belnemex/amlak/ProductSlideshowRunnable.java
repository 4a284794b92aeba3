package ir.belnemex.amlak;

import android.util.Log;

class ProductSlideshowRunnable implements Runnable {
	
	final PollingLoop host;

	ProductSlideshowRunnable(PollingLoop host) {
		this.host = host;
	}

    /**
     * Shows the next slide. Past the end, the index resets to 0 without loading anything, so that
     * tick shows nothing new.
     */
    public void run() {
		host.host.activity.overridePendingTransition(R.drawable.fadein,R.drawable.fadeout);
		if(host.host.activity.slideIndex >= host.host.activity.slides.length) {
			host.host.activity.slideIndex = 0;
		} else {
			Log.i("Single Product Details", host.host.activity.slides[host.host.activity.slideIndex]);
			host.host.activity.slideLoader.load(host.host.activity.slides[host.host.activity.slideIndex], host.host.activity.slideView);
			host.host.activity.slideIndex++;
		}
    }
}
