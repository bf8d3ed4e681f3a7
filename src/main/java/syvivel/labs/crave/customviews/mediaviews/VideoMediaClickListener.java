/*
 * Click handler for video media that reports clicks to the media's click listener as onVideoClick,
 * ignoring them when none is set.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class VideoMediaClickListener implements View.OnClickListener {

    final CardsVideoMedia media;

    VideoMediaClickListener(CardsVideoMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        if (media.clickListener != null) {

            media.clickListener.onVideoClick();

        }

    }

}
