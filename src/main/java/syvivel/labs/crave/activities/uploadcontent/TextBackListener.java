/*
 * Click handler that closes the text upload screen by finishing it, without setting a result
 * first.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class TextBackListener implements View.OnClickListener {
    final UploadTextActivity activity;

    TextBackListener(UploadTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
