/*
 * One slideshow tick, posted to the UI thread by ImageSlideTimer, stepping mainImage through
 * pictureIds.
 */
package ir.belnemex.amlak;

class ImageSlideStep implements Runnable {
	private final ImageSlideTimer timer;
	ImageSlideStep(final ImageSlideTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		timer.task.activity.overridePendingTransition(R.drawable.fadein, R.drawable.fadeout);
		// With three ids, ticks show 0, 1, 2, then one tick only resets to 0.
		if (timer.task.activity.pageIndex < timer.task.activity.pictureIds.length) {
			timer.task.activity.mainImage.setImageResource(timer.task.activity.pictureIds[timer.task.activity.pageIndex]);
			++timer.task.activity.pageIndex;
		} else {
			timer.task.activity.pageIndex = 0;
		}
	}
}
