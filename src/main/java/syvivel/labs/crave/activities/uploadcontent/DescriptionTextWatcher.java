/*
 * Shows the description's current character count in the activity's counter on every change,
 * including zero when the text is cleared.
 */
package syvivel.labs.crave.activities.uploadcontent;

import syvivel.labs.crave.gif.TextChangeAdapter;

class DescriptionTextWatcher extends TextChangeAdapter {
    final ImageDistributorActivity activity;

    DescriptionTextWatcher(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        activity.textCounter.setText(String.valueOf(s.length()));
    }
}
