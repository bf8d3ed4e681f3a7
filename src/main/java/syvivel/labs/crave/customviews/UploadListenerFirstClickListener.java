/*
 * Click handler that sends a live request to the UGCButton's sourceListener when one is set,
 * leaving the button's own state untouched.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UploadListenerFirstClickListener implements View.OnClickListener {

    final UGCButton button;

    UploadListenerFirstClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (this.button.sourceListener != null) {
            this.button.sourceListener.onLiveRequested();
        }
    }
}
