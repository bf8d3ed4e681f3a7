package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

import syvivel.labs.crave.customviews.CountingTextView;
import syvivel.labs.crave.gif.TimeDifference;

class LiveMediaCountingListener implements CountingTextView.CountingListener {

    final CardsLiveMedia media;

    LiveMediaCountingListener(CardsLiveMedia media) {

        this.media = media;

    }

    @Override
    public void onTick(TimeDifference td) {}

    @Override
    public void onAlert(TimeDifference td) {

        // Show the join button
        media.joinButton.setVisibility(View.VISIBLE);
        // If the image container is clicked, then send to the live event page
        media.imageContainer.setOnClickListener(new LiveMediaRevealClickListener(this));

    }

    @Override
    public void onFinish(TimeDifference td) {

        media.countdownView.stopCountdown();
        // Show the "live now" text
        media.nowLayout.setVisibility(View.VISIBLE);
        // Hide the time until view
        media.timeUntilLayout.setVisibility(View.GONE);

    }

}
