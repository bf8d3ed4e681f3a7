/*
 * Decodes and resizes bitmaps so they either cover a target size and lose the overflow (CROP) or
 * sit wholly inside it (FIT). loadScaledBitmap decodes a file twice: first for its dimensions
 * only, then downsampled by the factor from calculateSampleSize. scaleBitmap draws the source
 * rectangle from calculateSourceRect into the destination rectangle from calculateDestRect on a
 * new ARGB_8888 bitmap. Each calculate method makes the same choice: is the source aspect ratio
 * wider than the target's?
 */
package syvivel.labs.crave.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Helper to load bitmaps at specified scaling modes
 */
public class BitmapScaler {

    public enum ScaleMode {
        CROP,
        FIT
    }

    public static Bitmap loadScaledBitmap(String filename, int width, int height, ScaleMode scaleMode){

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels and returns
        // null, so the flag must be cleared before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, opts);
        opts.inJustDecodeBounds = false;
        // The integer sample size only roughly shrinks the image; exact sizing is left to
        // scaleBitmap.
        opts.inSampleSize = calculateSampleSize(opts.outWidth, opts.outHeight, width, height, scaleMode);
        return BitmapFactory.decodeFile(filename, opts);

    }

    public static Bitmap scaleBitmap(Bitmap input, int width, int height, ScaleMode scaleMode){

        Rect bounds = calculateSourceRect(input.getWidth(), input.getHeight(), width, height, scaleMode);
        Rect dest = calculateDestRect(input.getWidth(), input.getHeight(), width, height, scaleMode);

        Bitmap newBmp = Bitmap.createBitmap(dest.width(), dest.height(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBmp);
        cv.drawBitmap(input, bounds, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
        return newBmp;

    }

    public static int calculateSampleSize(int bmpWidth, int bmpHeight, int newWidth, int newHeight, ScaleMode scaleMode) {
        int inSampleSize;
        if (scaleMode == ScaleMode.FIT){
            // Example: a 1000x500 source into 200x200 gives 2.0 > 1.0, so 1000/200 = 5. A source
            // smaller than the target gives 0.
            if (bmpWidth/(float)bmpHeight > newWidth/(float)newHeight){
                // wider, fit to w
                inSampleSize = bmpWidth/newWidth;
            } else {
                // taller, fit to h
                inSampleSize = bmpHeight/newHeight;
            }
        } else { // default to crop
            // CROP divides by the other dimension so the decoded image still covers the target on
            // both axes.
            if (bmpWidth/(float)bmpHeight > newWidth/(float)newHeight){
                // wider, fit to h
                inSampleSize = bmpHeight/newHeight;
            } else {
                // taller, fit to w
                inSampleSize = bmpWidth/newWidth;
            }
        }
        return inSampleSize;
    }

    public static Rect calculateDestRect(int bmpWidth, int bmpHeight, int newWidth, int newHeight, ScaleMode scaleMode) {
        Rect dest;
        if (scaleMode == ScaleMode.FIT){
            // Example: 1000x500 into 200x200 in FIT mode gives a destination of 200x100.
            if (bmpWidth/(float)bmpHeight > newWidth/(float)newHeight){
                // wider, fit to w
                dest = new Rect(0,0,newWidth, (int)(newWidth/(bmpWidth/(float)bmpHeight)));
            } else {
                // taller, fit to h
                dest = new Rect(0,0,(int)((bmpWidth/(float)bmpHeight)*newHeight), newHeight);
            }
        } else { // default to crop
            // In CROP mode the destination is always the full target, and the cropping happens on
            // the source side.
            dest = new Rect(0,0,newWidth, newHeight);
        }
        return dest;
    }

    public static Rect calculateSourceRect(int bmpWidth, int bmpHeight, int width, int height, ScaleMode scaleMode){

        Rect outRect;
        if (scaleMode == ScaleMode.CROP) {
            // Example: 1000x500 into 200x200 gives dest = 1.0 and newW = 500, with xoff = 250, so
            // the rectangle is the centred 250..750 by 0..500.
            float dest = width / (float) height;
            if (bmpWidth / (float) bmpHeight > dest) {
                // wider, fit to h
                int newW = (int) (bmpHeight * dest);
                int xoff = (bmpWidth - newW) / 2;
                outRect = new Rect(xoff, 0, newW + xoff, bmpHeight);
            } else {
                // taller, fit to w
                int newH = (int) (bmpWidth / dest);
                int yoff = (bmpHeight - newH) / 2;
                outRect = new Rect(0, yoff, bmpWidth, newH + yoff);
            }
        } else {
            // FIT draws the whole bitmap, and calculateDestRect shrinks the destination to keep
            // its aspect.
            outRect = new Rect(0,0,bmpWidth, bmpHeight);
        }

        return outRect;
    }
}
