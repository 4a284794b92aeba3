/*
 * Worker loop posting a ShopImageSlideStep through uiHandler every 5000 ms while activity.active
 * is true, ignoring any exception.
 */
package ir.belnemex.amlak;

class ShopImageSlideTimer implements Runnable {
	final EditProductShopTask task;
	ShopImageSlideTimer(final EditProductShopTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		while (task.activity.active) {
			try {
				task.activity.uiHandler.post(new ShopImageSlideStep(this));
				Thread.sleep(5000);
			} catch (final Exception ex) {
			}
		}
	}
}
