package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

/**
 * Picasso callback that keeps the link card's error layout in step with the outcome of each image
 * load.
 */
class LinkMediaPlaybackListener implements com.squareup.picasso.Callback {

    final CardsLinkMedia media;

    LinkMediaPlaybackListener(CardsLinkMedia media) {

        this.media = media;

    }

    @Override
    public void onSuccess() {

        // The image has been successfully loaded, so hide the error layout a failed load left
        media.errorLayout.setVisibility(View.GONE);

    }

    @Override
    public void onError() {

        // The image failed to load, so show the error layout
        media.errorLayout.setVisibility(View.VISIBLE);

    }
}
