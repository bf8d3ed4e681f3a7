/*
 * Click handler that forwards a tap to the owning UGCButton's sourceListener as a video upload
 * request from the camera; with no listener set the tap does nothing.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CameraAltClickListener implements View.OnClickListener {
    final UGCButton button;

    CameraAltClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (this.button.sourceListener != null) {
            this.button.sourceListener.onVideoUploadRequested(UGCButton.UGCButtonSource.UploadSource.CAMERA);
        }
    }
}
