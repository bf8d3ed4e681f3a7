/*
 * Decodes the image given as the intent's data, downsampled so its longer side is at most 2048
 * pixels, and shows it with a centred crop rectangle. On Done it writes the cropped region as JPEG
 * to the EXTRA_OUTPUT path. The aspect extras fix the rectangle's ratio when both are non-zero;
 * otherwise the rectangle is free. Load and save errors come back as RESULT_ERROR with the
 * throwable under "error". The main thread owns the views through the shared handler, while
 * separate threads are started for setup and for saving.
 */
package syvivel.labs.crave.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;

import com.h.a.a.CropImageView;
import com.h.a.a.HighlightView;
import com.khittv.khittv.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import syvivel.labs.crave.gif.CropImageIntent;

/**
 * Crops the image given as data to the aspect ratio of the extras and writes it to EXTRA_OUTPUT.
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIZE = 2048;

    /**
     * The handler is created with the activity on the main thread, so runnables posted from the
     * background threads run there.
     */
    final Handler handler = new Handler();
    CropImageView imageView;
    HighlightView highlight;
    private Bitmap bitmap;
    private Uri saveUri;
    private int aspectX;
    private int aspectY;
    /**
     * This is set on the first Done and never cleared, so repeated taps cannot start a second
     * save.
     */
    private boolean isSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imageView = (CropImageView) findViewById(R.id.crop_image);
        imageView.setRecycler(new BitmapRecycler(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new CropCancelListener(this));
        findViewById(R.id.btn_done).setOnClickListener(new CropApplyListener(this));

        Intent intent = getIntent();
        aspectX = intent.getIntExtra("aspect_x", 0);
        aspectY = intent.getIntExtra("aspect_y", 0);
        saveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            bitmap = loadBitmap(intent.getData());
        } catch (Exception e) {
            // An exception leaves bitmap null, so the next check finishes the activity with this
            // error result.
            setResultException(e);
        }
        if (bitmap == null) {
            finish();
            return;
        }
        imageView.setImageBitmapResetBase(bitmap, true);
        // CropRunnable runs on its own thread after the image is displayed.
        new Thread(new CropRunnable(this)).start();
    }

    private Bitmap loadBitmap(Uri source) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(source);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits. For 5000x3000, 5000 > 2048, then
        // 2500 > 2048, then 1250 fits, so inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Places the default crop rectangle once the image is shown. */
    class HighlightSetup {
        final CropImageActivity owner = CropImageActivity.this;

        void addHighlights() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The rectangle starts as a square four fifths of the shorter side, then one edge
            // shrinks to match the ratio. For 1000x800 at 16:9, 640x640 becomes 640x360, placed at
            // (180, 220).
            int cropWidth = Math.min(width, height) * 4 / 5;
            int cropHeight = cropWidth;
            if (aspectX != 0 && aspectY != 0) {
                if (aspectX > aspectY) {
                    cropHeight = cropWidth * aspectY / aspectX;
                } else {
                    cropWidth = cropHeight * aspectX / aspectY;
                }
            }
            int x = (width - cropWidth) / 2;
            int y = (height - cropHeight) / 2;
            HighlightView hv = new HighlightView(imageView);
            hv.setup(imageView.getUnrotatedMatrix(), new Rect(0, 0, width, height),
                    new RectF(x, y, x + cropWidth, y + cropHeight), aspectX != 0 && aspectY != 0);
            imageView.add(hv);
        }

        void start() {
            handler.post(new ClearSelectionRunnable(this));
        }
    }

    void applyCrop() {
        // Returns when no rectangle is placed yet or a save is already under way.
        if (highlight == null || isSaving) {
            return;
        }
        isSaving = true;
        Rect r = highlight.getCropRect();
        // The crop is cut from the loaded, downsampled bitmap, so r is in that bitmap's pixel
        // coordinates.
        Bitmap croppedImage = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        imageView.highlightViews.clear();
        imageView.setImageBitmapResetBase(croppedImage, true);
        new Thread(new BitmapSetRunnable(this, croppedImage)).start();
    }

    // runs off the main thread: writes the cropped image to the output
    void processBitmap(Bitmap croppedImage) {
        // With no output URI, nothing is written and no result is set here, but the activity still
        // finishes.
        if (saveUri != null) {
            try {
                OutputStream out = new FileOutputStream(saveUri.getPath());
                try {
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                // RESULT_OK is set only after the stream has closed without an exception.
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri));
            } catch (Exception e) {
                setResultException(e);
            }
        }
        // The recycle step is posted to the main-thread handler rather than run on this thread.
        handler.post(new BitmapRecycleRunnable(this, croppedImage));
        finish();
    }

    private void setResultException(Throwable throwable) {
        setResult(CropImageIntent.RESULT_ERROR, new Intent().putExtra("error", throwable));
    }
}
