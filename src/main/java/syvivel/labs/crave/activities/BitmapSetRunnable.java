/*
 * Hands its bitmap to the crop activity's processBitmap when run, so the call happens on whichever
 * thread runs it.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;

class BitmapSetRunnable implements Runnable {

    BitmapSetRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.processBitmap(bitmap);
    }

    final Bitmap bitmap;
    final CropImageActivity activity;
}
