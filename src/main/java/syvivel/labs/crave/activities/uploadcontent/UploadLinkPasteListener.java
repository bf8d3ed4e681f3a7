/*
 * Click handler holding a captured text. It puts that text into the link screen's URL field and
 * hides the paste layout, so the offer goes away once used.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLinkPasteListener implements View.OnClickListener {
    final UploadLinkActivity activity;
    final String text;

    UploadLinkPasteListener(UploadLinkActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.urlEditText.setText(text);
        activity.pasteLayout.setVisibility(View.GONE);
    }
}
