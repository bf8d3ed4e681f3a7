/*
 * One-shot layout callback on the UGCButton menu view: on the first global layout it unregisters
 * itself, then passes the gallery button and three drawables to UGCButton.applyButtonImages.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.khittv.khittv.R;

class GalleryButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UGCButton button;

    GalleryButtonLayoutListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first stops later layout passes from applying the images again.
        this.button.menuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        UGCButton.applyButtonImages(this.button, this.button.galleryButton, R.drawable.upload_content_button_gallery_button, R.drawable.upload_content_button_use_camera_button, R.drawable.upload_content_button_use_image_search_button);
    }
}
