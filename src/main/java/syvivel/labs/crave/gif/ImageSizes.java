/*
 * Static size calculations for laying out images: fitting a source into a desired box under a
 * height cap, and scaling to the screen width read through Helpers.getScreenWidth. Each method
 * returns a new Size whose integer width and height are truncated toward zero.
 */
package syvivel.labs.crave.gif;

import android.content.Context;

public class ImageSizes {
    public static class Size {
        public Size(int w, int h) {
            width = w;
            height = h;
        }

        public int width;
        public int height;
    }

    /**
     * Keeps the desired width and scales the height to the source aspect ratio, capped at maxHeight
     */
    public static Size fitWithin(int desiredWidth, int desiredHeight, int srcWidth, int srcHeight, int maxHeight) {
        int scaledHeight = desiredHeight;
        float aspectRatioSrc = (float)srcWidth/(float)srcHeight;
        float aspectRatioDesired = (float)desiredWidth/(float)desiredHeight;

        // The height shrinks only when the source is wider than the desired box. For a desired
        // 300x300 and a 600x300 source, 2.0 > 1.0 gives height 300/2 = 150; a taller source keeps
        // 300 until the cap applies.
        if (aspectRatioSrc > aspectRatioDesired)
        {
            scaledHeight = (int)(desiredWidth/aspectRatioSrc);
        }

        if (scaledHeight > maxHeight)
        {
            scaledHeight = maxHeight;
        }

        return new Size(desiredWidth, scaledHeight);
    }

    public static Size sizeForScreenWidth(Context ctx, int width, int height)
    {
        int screenWidth = Helpers.getScreenWidth(ctx);
        int scaledWidth = screenWidth;
        // Example: screen width 1080 and a 540x300 image give a ratio of 2.0 and a size of
        // 1080x600.
        float ratio = (float)scaledWidth/(float)width;

        int scaledHeight = (int)(ratio*(float)height);

        return new Size(scaledWidth, scaledHeight);
    }

    public static Size sizeForScreenHeight(Context ctx, int width, int height)
    {
        int screenWidth = Helpers.getScreenWidth(ctx);
        // The screen width is used as the target height: screen width 1080 and a 540x720 image
        // give a ratio of 1.5 and a size of 810x1080.
        int desiredHeight = screenWidth;
        float ratio = (float)desiredHeight/(float)height;

        int scaledWidth = (int)(ratio*(float)width);

        return new Size(scaledWidth, desiredHeight);
    }
}
