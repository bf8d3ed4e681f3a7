/*
 * One-shot layout callback that removes itself from the menu view's observer on the first layout,
 * then has applyButtonImages set the gallery and video drawables on the video button, with 0 as
 * the third image.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.khittv.khittv.R;

class VideoButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UGCButton button;

    VideoButtonLayoutListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onGlobalLayout() {
        this.button.menuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        UGCButton.applyButtonImages(this.button, this.button.videoButton, R.drawable.upload_content_button_gallery_button, R.drawable.upload_content_button_use_video_button, 0);
    }
}
