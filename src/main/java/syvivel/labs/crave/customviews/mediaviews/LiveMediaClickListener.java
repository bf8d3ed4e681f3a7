package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class LiveMediaClickListener implements View.OnClickListener {

    final CardsLiveMedia media;

    LiveMediaClickListener(CardsLiveMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        // If the listener is set, then notify it of the click
        if (media.liveMediaListener != null) {
            media.liveMediaListener.onAction();
        }

    }

}
