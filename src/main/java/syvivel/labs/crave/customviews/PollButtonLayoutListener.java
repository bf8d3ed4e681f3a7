/*
 * One-shot layout callback that unregisters itself from the menu view's tree observer, then has
 * applyButtonImages set up the poll button with the poll and quiz drawables.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.khittv.khittv.R;

class PollButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UGCButton button;

    PollButtonLayoutListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onGlobalLayout() {
        this.button.menuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The trailing 0 stands where GalleryButtonLayoutListener passes a third drawable.
        UGCButton.applyButtonImages(this.button, this.button.pollButton, R.drawable.upload_content_button_poll_button, R.drawable.upload_content_button_quiz_button, 0);
    }
}
