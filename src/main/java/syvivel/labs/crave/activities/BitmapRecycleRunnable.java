/*
 * Clears the crop screen's image view and then recycles the given bitmap, in that order so the
 * view is cleared before the bitmap is recycled.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;

class BitmapRecycleRunnable implements Runnable {

    BitmapRecycleRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.imageView.clear();
        bitmap.recycle();
    }

    final CropImageActivity activity;
    final Bitmap bitmap;
}
