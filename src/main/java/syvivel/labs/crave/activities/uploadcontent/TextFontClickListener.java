/*
 * Click handler that passes the clicked view itself to the text screen's selectColor, so one
 * listener can serve several views.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class TextFontClickListener implements View.OnClickListener {
    final UploadTextActivity activity;

    TextFontClickListener(UploadTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectColor(v);
    }
}
