/*
 * Zoomable image view that keeps the source bitmap so it can crop out the region currently visible
 * after zoom and pan. It records its first non-zero size and then reports that size from
 * onMeasure, so loading a new image does not resize it until resetSizeCapture is called. Touches
 * stop the parent ScrollView from intercepting, so gestures reach the view.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.io.IOException;

public class TouchCropImageView extends TouchImageView {
    /**
     * Source for cropVisibleArea; set through setBitmap, setImageURI or setImageResource.
     */
    private Bitmap bitmap;
    private Uri imageUri;
    private boolean sizeCapturePending = true;
    private int savedWidth, savedHeight;

    public TouchCropImageView(Context context) {
        super(context);
    }

    public TouchCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        this.imageUri = uri;
        if (uri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                setBitmap(bitmap);
            } catch (IOException e) {
                Log.e("TouchCropImageView", "Error: " + e);
            }
        }
    }

    public Uri getImageURI() {
        return imageUri;
    }

    @Override
    protected void init(Context context) {
        // The inherited limits are assigned after super.init so these values override the parent's
        // defaults.
        super.init(context);
        this.scaleLimit = 100f;
        this.scaleStep = 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ((ScrollView) getParent()).requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Captures only the first size where both sides are non-zero.
        if (h > 0 && w > 0 && sizeCapturePending) {
            savedHeight = h;
            savedWidth = w;
            sizeCapturePending = false;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once a size is captured, measure specs are ignored in favour of that size.
        if (savedHeight > 0 && savedWidth > 0 && sizeCapturePending == false) {
            this.setMeasuredDimension(savedWidth, savedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void resetSizeCapture() {
        sizeCapturePending = true;
    }

    /**
     * Maps the view's zoom and pan back to source pixels. Example: a 2000x1000 bitmap in a
     * 1000x500 view (fit factor 0.5), matrix scale 1.0, translation (-500,-250): relative zoom 2,
     * origin (500,250), size min(1000,1500) x min(500,750) gives 1000x500.
     */
    public Bitmap cropVisibleArea() {
        Matrix matrix = this.getImageMatrix();
        float[] values = new float[9];
        matrix.getValues(values);

        // the scale components
        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSCALE_Y];
        // the translate components
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];

        Drawable drawable = getDrawable();
        // The actual size of the image
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // The actual displayed size of the image, after scale
        int scaledImageWidth = Math.round(imageWidth * scaleX);
        int scaledImageHeight = Math.round(imageHeight * scaleY);

        // The display size of the control
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        // The amount the image is scaled to fit the view
        float scaleFactorX = viewWidth / (float) imageWidth;
        float scaleFactorY = viewHeight / (float) imageHeight;

        // Turns the matrix scale into zoom relative to fitting the whole image in the view.
        scaleX = scaleX / scaleFactorX;
        scaleY = scaleY / scaleFactorY;

        // Create an appropriately sized bitmap
        int dispX = Math.max(0, (int) (-(transX / scaleFactorX) / scaleX));
        int dispY = Math.max(0, (int) (-(transY / scaleFactorY) / scaleY));
        // Clamped so the crop cannot extend past the bitmap's right or bottom edge.
        int dispWidth = Math.min((int) (imageWidth / scaleX), bitmap.getWidth() - dispX);
        int dispHeight = Math.min((int) (imageHeight / scaleY), bitmap.getHeight() - dispY);

        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, dispX, dispY, dispWidth, dispHeight);

        return cropBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.setImageBitmap(this.bitmap);
    }

    @Override
    public void setImageResource(int resid) {
        // The resource is decoded a second time so that cropping has a bitmap source.
        super.setImageResource(resid);
        setBitmap(BitmapFactory.decodeResource(getResources(), resid));
    }
}
