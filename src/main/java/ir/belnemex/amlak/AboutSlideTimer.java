/*
 * Runs on its own thread, which AboutLoader.showAbout starts after setting handler and active.
 * Each cycle posts an AboutSlideStep to the main-thread handler and then sleeps, so the pictures
 * change on the UI thread while this thread only keeps time.
 */
package ir.belnemex.amlak;

/**
 * Posts a slideshow step to the handler every 5 seconds for as long as the running flag stays
 * true.
 */
class AboutSlideTimer implements Runnable {
    final AboutLoader loader;

    AboutSlideTimer(AboutLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The flag is checked once per cycle, so clearing it stops the loop only after the current
        // sleep, up to 5 s.
        while (loader.about.active) {
            try {
                loader.about.handler.post(new AboutSlideStep(this));
                // All exceptions, including InterruptedException, are ignored. Interrupting the
                // thread does not end the loop.
                Thread.sleep(5000L);
            } catch (Exception e) {
            }
        }
    }
}
