package ir.belnemex.amlak;

class ShopImageSlideStep implements Runnable {
	private final ShopImageSlideTimer timer;
	ShopImageSlideStep(final ShopImageSlideTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		timer.task.task.overridePendingTransition(R.drawable.fadein, R.drawable.fadeout);
		// Runs on the UI thread. pageIndex goes from 0 to length, and the wrapping tick shows
		// nothing new, so n pictures take n+1 ticks.
		if (timer.task.task.pageIndex < timer.task.task.pictureIds.length) {
			timer.task.task.mainImage.setImageResource(timer.task.task.pictureIds[timer.task.task.pageIndex]);
			++timer.task.task.pageIndex;
		} else {
			timer.task.task.pageIndex = 0;
		}
	}
}
