/*
 * Handler callback that reads each message's what field as an upload percentage, makes the
 * progress text visible, and posts an updater that shows that value 500 ms later.
 */
package syvivel.labs.crave.customviews;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UploadProgressHandler implements Handler.Callback {

    final MediaUploadContainer container;

    UploadProgressHandler(MediaUploadContainer aMediaUploadContainer) {
        this.container = aMediaUploadContainer;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (container.progressText.getVisibility() != View.VISIBLE) {
            container.progressText.setVisibility(View.VISIBLE);
        }
        final int progress = msg.what;

        container.postDelayed(new UploadProgressTextUpdater(this, progress), 500);

        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
