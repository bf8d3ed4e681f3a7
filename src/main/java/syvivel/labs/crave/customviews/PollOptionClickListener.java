/*
 * Click handler that asks the UGCButton's sourceListener for a poll upload, skipping the call when
 * no listener is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class PollOptionClickListener implements View.OnClickListener {
    final UGCButton button;

    PollOptionClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (this.button.sourceListener != null) {
            this.button.sourceListener.onUploadPollRequested();
        }
    }
}
