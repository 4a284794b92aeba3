/*
 * Worker loop posting an ImageSlideStep through uiHandler every 5000 ms while activity.active is
 * true, ignoring any exception.
 */
package ir.belnemex.amlak;

class ImageSlideTimer implements Runnable {
	final EditProductTask task;
	ImageSlideTimer(final EditProductTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		while (task.activity.active) {
			try {
				task.activity.uiHandler.post(new ImageSlideStep(this));
				Thread.sleep(5000);
			} catch (final Exception ex) {
			}
		}
	}
}
