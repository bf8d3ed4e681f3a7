/*
 * Recycler for the image view's bitmaps that recycles each bitmap it is handed; recycle does not
 * touch the held activity.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;

class BitmapRecycler implements com.h.a.a.ImageViewTouchBase.Recycler {

   BitmapRecycler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recycle(Bitmap paramBitmap) {
        paramBitmap.recycle();
    }

     final CropImageActivity activity;
}
