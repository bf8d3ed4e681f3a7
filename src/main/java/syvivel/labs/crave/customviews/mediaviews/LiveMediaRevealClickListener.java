package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class LiveMediaRevealClickListener implements View.OnClickListener {

    final LiveMediaCountingListener liveListener;

    LiveMediaRevealClickListener(LiveMediaCountingListener liveListener) {

        this.liveListener = liveListener;

    }

    @Override
    public void onClick(View v) {

        // If the live media listener is not null, then init the callback function so the app can
        // send to the event
        if (liveListener.media.liveMediaListener != null) {
            liveListener.media.liveMediaListener.onAction();
        }

    }

}
