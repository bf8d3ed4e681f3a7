/*
 * One-shot layout callback that removes itself from the menu view's observer on the first pass,
 * then lets applyButtonImages set the text and link drawables on the text button, with 0 for the
 * third image.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.khittv.khittv.R;

class TextButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UGCButton button;

    TextButtonLayoutListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onGlobalLayout() {
        this.button.menuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        UGCButton.applyButtonImages(this.button, this.button.textButton, R.drawable.upload_content_button_text_button, R.drawable.upload_content_button_link_button, 0);
    }
}
