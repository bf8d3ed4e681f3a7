/*
 * Enables the post button at full opacity only when the text has a non-whitespace character. Blank
 * or spaces-only text disables it at half opacity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import syvivel.labs.crave.gif.TextChangeAdapter;

class PostTextWatcher extends TextChangeAdapter {
    final UploadTextActivity activity;

    PostTextWatcher(UploadTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        boolean hasText = s.trim().length() > 0;
        activity.postButton.setEnabled(hasText);
        activity.postButton.setAlpha(hasText ? 1f : .5f);
    }
}
