package syvivel.labs.crave.activities;

import android.graphics.Bitmap;

class BitmapRecycler implements com.h.a.a.d.a_2 {

   BitmapRecycler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap paramBitmap) {
        paramBitmap.recycle();
    }

     final CropImageActivity activity;
}
