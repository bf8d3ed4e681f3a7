/*
 * Shows the title's current character count in the activity's counter on every change; spaces are
 * counted too.
 */
package syvivel.labs.crave.activities.uploadcontent;

import syvivel.labs.crave.gif.TextChangeAdapter;

class VideoDistributorTitleWatcher extends TextChangeAdapter {
    final VideoDistributorActivity activity;

    VideoDistributorTitleWatcher(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        activity.titleCounter.setText(String.valueOf(s.length()));
    }
}
