// Stand-in for the crop-image library's ImageViewTouchBase (obfuscated com.h.a.a.d): an ImageView showing one bitmap fitted to the view.
package com.h.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
    public interface Recycler {
        void recycle(Bitmap bitmap);
    }

    protected Bitmap bitmap;
    protected final Matrix baseMatrix = new Matrix();
    private Recycler recycler;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        this.recycler = recycler;
    }

    /**
     * resetSupp is ignored; the crop library clears its zoom matrix when it is true.
     */
    public void setImageBitmapResetBase(Bitmap newBitmap, boolean resetSupp) {
        Bitmap old = bitmap;
        bitmap = newBitmap;
        super.setImageBitmap(newBitmap);
        if (old != null && old != newBitmap && recycler != null) {
            recycler.recycle(old);
        }
        center(true, true);
    }

    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    /**
     * Always 1, where the crop library returns the current zoom.
     */
    public float getScale() {
        return 1f;
    }

    // fits the bitmap into the view, centred
    public void center(boolean horizontal, boolean vertical) {
        baseMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate(horizontal ? (getWidth() - bitmap.getWidth() * scale) / 2 : 0,
                    vertical ? (getHeight() - bitmap.getHeight() * scale) / 2 : 0);
        }
        setImageMatrix(baseMatrix);
    }

    public Matrix getUnrotatedMatrix() {
        return new Matrix(baseMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        center(true, true);
    }
}
