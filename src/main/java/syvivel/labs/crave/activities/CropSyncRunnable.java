/*
 * Step posted to the crop handler that centers the image when it is at base scale, then releases
 * the latch CropRunnable waits on.
 */
package syvivel.labs.crave.activities;

import java.util.concurrent.CountDownLatch;

class CropSyncRunnable implements java.lang.Runnable {

    CropSyncRunnable(CropRunnable parent, CountDownLatch latch) {
        this.parent = parent;
        this.latch = latch;
    }

    @Override
    public void run() {
        // The scale is truncated to int, so 1.0 to 1.99 counts as 1 and centers, while 0.8 or 2.0
        // do not.
        if ((int) parent.activity.imageView.getScale() == 1) {
            parent.activity.imageView.center(true, true);
        }
        // Counted down on both paths, so the waiting thread always continues.
        latch.countDown();
    }

    // Parent CropRunnable reference
    final CropRunnable parent;
    final CountDownLatch latch;
}
