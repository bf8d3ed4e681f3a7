/*
 * Relays stream player events to YouTube video media. An error shows the error layout and logs the
 * exception message; playback start hides it and, if the media is centered, shows and starts the
 * equalizer animation. Completion, size and saved-position events reach the progress listener when
 * one is set; resume, pause and buffering are ignored.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.StreamPlayer;

class YouTubeStreamListener implements StreamPlayer.PlayerListener {

    final CardsYouTubeVideoMedia media;

    YouTubeStreamListener(CardsYouTubeVideoMedia media) {

        this.media = media;

    }

    @Override
    public void onError2(Exception exception) {

        // Show error layout when the YouTube video could not play
        media.showError();
        // String.valueOf keeps a null exception message from reaching Log.e, which then logs the
        // text null instead.
        Log.e("StreamPlayerManager", String.valueOf(exception.getMessage()));

    }

    @Override
    public void onPlaying() {

        // Hide the error layout since the video started
        media.hideError();

        // If the player is centered in the list, then start the equalizer animation
        if (media.centered) {
            media.equalizeAnimation.setVisibility(View.VISIBLE);
            // The background is replaced before the cast below, so the drawable being started is
            // the equalizer animation that was just set.
            media.equalizeAnimation.setBackground(media.getResources().getDrawable(R.drawable
                    .equalizer_animation_on));
            ((AnimationDrawable) media.equalizeAnimation.getBackground()).start();
        }

    }

    @Override
    public void onResumed() {}

    @Override
    public void onPaused() {}

    @Override
    public void onCompletion2() {

        if (media.progressListener != null) {

            media.progressListener.onCompletion();

        }

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

        if (media.progressListener != null) {

            media.progressListener.onVideoSizeChanged(width, height);

        }

    }

    @Override
    public void onPositionSaved(int currentPlayPosition, int bufferPercentage) {

        if (media.progressListener != null) {

            media.progressListener.onProgressChanged(currentPlayPosition, bufferPercentage);

        }

    }

    @Override
    public void onBuffering(int percentage) {}

}
