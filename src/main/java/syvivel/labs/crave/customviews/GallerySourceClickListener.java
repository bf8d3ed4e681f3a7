/*
 * Click handler that reports an image upload request from the gallery to the UGCButton's
 * sourceListener, doing nothing when that listener is null.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class GallerySourceClickListener implements View.OnClickListener {
    final UGCButton button;

    GallerySourceClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (this.button.sourceListener != null) {
            this.button.sourceListener.onImageUploadRequested(UGCButton.UGCButtonSource.UploadSource.GALLERY);
        }
    }
}
