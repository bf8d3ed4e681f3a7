/*
 * Background step that waits for a centering step to finish on the handler's thread, then starts
 * highlight setup.
 */
package syvivel.labs.crave.activities;

import java.util.concurrent.CountDownLatch;

class CropRunnable implements Runnable {

    CropRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Count of one, released by the posted CropSyncRunnable.
        final CountDownLatch latch = new CountDownLatch(1);
        // wait until the UI thread step has run before going on
        activity.handler.post(new CropSyncRunnable(this, latch));
        try {
            // Blocks until the posted step has run; if run on the handler's own thread it would
            // wait forever.
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, and highlight setup is then not started.
            throw new RuntimeException(e);
        }
        activity.new HighlightSetup().start();
    }

    final CropImageActivity activity;
}
