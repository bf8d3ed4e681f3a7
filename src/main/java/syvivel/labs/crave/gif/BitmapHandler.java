/*
 * Turns an image file into a JPEG in the app cache that is at most 1280 pixels on each side. It
 * reads the size without decoding pixels, loads a scaled bitmap through BitmapScaler, scales again
 * if the result is still too large, and compresses into a temp file.
 */
package syvivel.labs.crave.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import syvivel.labs.crave.CraveApplication;

// Prepares picked or captured images for upload.
public class BitmapHandler {
    private static final int MAX_SIZE = 1280;

    // Returns a downscaled JPEG copy of the image, the file itself when it is no still bitmap (e.g. a GIF), or null on failure.
    public static File resizeToFile(File src) {
        if (src == null || !src.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size and MIME type, allocating no pixel memory.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), bounds);
        // Unreadable sizes and GIFs are returned as they are, so an animation is not flattened to
        // one frame.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || "image/gif".equals(bounds.outMimeType)) {
            return src;
        }
        // Each side is capped on its own: a 4000x3000 source gets a 1280x1280 box, and an 800x2000
        // one gets an 800x1280 box.
        int width = Math.min(MAX_SIZE, bounds.outWidth);
        int height = Math.min(MAX_SIZE, bounds.outHeight);
        Bitmap bitmap = BitmapScaler.loadScaledBitmap(src.getPath(), width, height, BitmapScaler.ScaleMode.FIT);
        if (bitmap == null) {
            return null;
        }
        // A second pass covers a loader result that is still larger than the box.
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            Bitmap scaled = BitmapScaler.scaleBitmap(bitmap, width, height, BitmapScaler.ScaleMode.FIT);
            bitmap.recycle();
            bitmap = scaled;
        }
        FileOutputStream out = null;
        try {
            File result = File.createTempFile("upload", ".jpg", CraveApplication.getAppContext().getCacheDir());
            out = new FileOutputStream(result);
            // Quality 90; a failed compress returns null.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? result : null;
        } catch (IOException e) {
            Logger2.log(e);
            return null;
        } finally {
            // Recycled after compressing on every path, so only the file remains.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
