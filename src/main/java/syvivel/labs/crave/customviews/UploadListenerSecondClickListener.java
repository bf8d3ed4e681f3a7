/*
 * Click handler that requests going live through the sourceListener and then collapses the
 * UGCButton; both steps are skipped when no listener is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UploadListenerSecondClickListener implements View.OnClickListener {
    final UGCButton button;

    UploadListenerSecondClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (this.button.sourceListener != null) {
            this.button.sourceListener.onGoLiveRequested();
            this.button.collapse();
        }
    }
}
