package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class LiveMediaSecondClickListener implements View.OnClickListener {

    final CardsLiveMedia media;

    LiveMediaSecondClickListener(CardsLiveMedia media) {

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
