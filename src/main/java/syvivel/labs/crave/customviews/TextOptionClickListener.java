/*
 * Click handler that asks the UGCButton's sourceListener for a text upload, doing nothing when
 * that listener is null.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class TextOptionClickListener implements View.OnClickListener {
    final UGCButton button;

    TextOptionClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (this.button.sourceListener != null) {
            this.button.sourceListener.onUploadTextRequested();
        }
    }
}
