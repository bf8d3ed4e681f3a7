/*
 * Base screen for content uploads that starts capture, pick or a custom step chosen by an int
 * extra, then filters activity results before subclasses see them. onCreate builds the camera
 * helper that subclasses read through getUploadHelper. onPostCreate raises sourcePending and
 * dispatches the source extra each time the screen is created. onActivityResult clears the flag
 * and decides whether to call onUploadResult or close the screen.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import syvivel.labs.crave.gif.CameraHelper;

/**
 * Handles the upload of content
 */
public abstract class BaseUploadActivity extends UploadBaseActivity {
    protected static final int REQUEST_TEXT = 10;
    protected static final int REQUEST_SHOW_VIDEO_CAPTURE = 30;
    protected static final int REQUEST_SHOW_VIDEO_PICK = 60;
    private static final int REQUEST_VIDEO_CAPTURE = 40;
    private static final int REQUEST_VIDEO_PICK = 20;
    private static final int REQUEST_SHOW_IMAGE_PICK = 50;
    protected static final String SourceLabel = "source";
    private static final int SOURCE_CAPTURE = 1;
    private static final int SOURCE_PICK = 2;
    private static final int SOURCE_CUSTOM = 3;
    /**
     * True from onPostCreate until a result arrives, since any result clears it while it is set.
     * It lets a cancellation of the first launched pick or capture close the screen.
     */
    protected boolean sourcePending;
    private CameraHelper uploadHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uploadHelper = new CameraHelper(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        sourcePending = true;

        handleSourceExtra();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results are dropped unless sourcePending is still set, which means no result
        // has come back since onPostCreate.
        if (Activity.RESULT_CANCELED != resultCode || sourcePending) {
            sourcePending = false;
            // OK results go to onUploadResult, and so do non-canceled results for codes outside
            // the six listed. For a listed code, a cancel while pending, or any result code other
            // than OK, closes the screen. Example: source 1 starts capture and the user backs out,
            // so code 40 arrives canceled with the flag set and finish runs.
            if (Activity.RESULT_CANCELED != resultCode && Activity.RESULT_OK == resultCode
                    || (REQUEST_SHOW_VIDEO_CAPTURE != requestCode
                    && REQUEST_TEXT != requestCode
                    && REQUEST_SHOW_IMAGE_PICK != requestCode
                    && REQUEST_VIDEO_CAPTURE != requestCode
                    && REQUEST_VIDEO_PICK != requestCode
                    && REQUEST_SHOW_VIDEO_PICK != requestCode)) {
                if (Activity.RESULT_CANCELED != resultCode)
                    onUploadResult(requestCode, data);
            } else {
                finish();
            }
        }
    }


    protected abstract void startCapture();

    protected abstract void startPick();

    protected abstract void onUploadResult(int requestCode, Intent data);

    protected abstract void onClearSelection();

    protected void handleSourceExtra() {
        // A missing extra yields -1, which, like any value other than 1, 2 or 3, launches nothing.
        int source = getIntent().getIntExtra(SourceLabel, -1);

        switch (source) {
            case SOURCE_CAPTURE:
                startCapture();
                break;
            case SOURCE_PICK:
                startPick();
                break;
            case SOURCE_CUSTOM:
                handleCustomSource();
                break;
            default:
                break;
        }
    }

    /**
     * Called for the custom source; does nothing by default.
     */
    protected void handleCustomSource() {
    }

    protected CameraHelper getUploadHelper() {
        return uploadHelper;
    }
}
