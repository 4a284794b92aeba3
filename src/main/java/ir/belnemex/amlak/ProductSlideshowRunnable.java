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
		host.host.about.overridePendingTransition(R.drawable.fadein,R.drawable.fadeout);
		if(host.host.about.slideIndex >= host.host.about.values.length) {
			host.host.about.slideIndex = 0;
		} else {
			Log.i("Single Product Details", host.host.about.values[host.host.about.slideIndex]);
			host.host.about.slideLoader.load(host.host.about.values[host.host.about.slideIndex], host.host.about.slideView);
			host.host.about.slideIndex++;
		}
    }
}
