/*
 * Click handler for YouTube video media that reports each click to the media's click listener as
 * onVideoClick, unless no listener is set.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class YouTubeClickListener implements View.OnClickListener {

    final CardsYouTubeVideoMedia media;

    YouTubeClickListener(CardsYouTubeVideoMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        if (media.clickListener != null) {

            media.clickListener.onVideoClick();

        }

    }

}
