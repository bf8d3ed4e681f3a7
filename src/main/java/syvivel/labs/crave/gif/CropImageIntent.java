/*
 * Collects the source, output and aspect ratio into one Intent, then starts CropImageActivity for
 * a result; the static getters read the Intent that comes back.
 */
package syvivel.labs.crave.gif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import syvivel.labs.crave.activities.CropImageActivity;

// Builds the request for the image-crop screen and reads its result (request 6709; result 404 carries the error).
public class CropImageIntent {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    private final Intent intent = new Intent();

    private CropImageIntent(Uri source, Uri output) {
        // The source goes in the data field and the target in EXTRA_OUTPUT, which getOutput reads
        // back.
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public static CropImageIntent create(Uri source, Uri output) {
        return new CropImageIntent(source, output);
    }

    public CropImageIntent setAspectRatio(int x, int y) {
        intent.putExtra("aspect_x", x);
        intent.putExtra("aspect_y", y);
        // Returns this for chaining, for example create(src, out).setSquare().start(activity).
        return this;
    }

    public CropImageIntent setSquare() {
        return setAspectRatio(1, 1);
    }

    public void start(Activity activity) {
        // The target class is set only here, on the same Intent, so start can follow any setter.
        activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), REQUEST_CROP);
    }

    public void startFromFragment(Context context, Fragment fragment) {
        // Starting through the fragment sends the result to its onActivityResult; the context only
        // supplies the package for the class.
        fragment.startActivityForResult(intent.setClass(context, CropImageActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        // Casts whatever was stored under "error"; null if nothing was stored.
        return (Throwable) result.getSerializableExtra("error");
    }
}
