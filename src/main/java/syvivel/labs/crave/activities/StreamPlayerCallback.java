/*
 * Mirrors stream player events onto the full screen activity by updating the controls, setting the
 * shouldPauseOnPause flag, and reporting watch progress to analytics. The flag is set true when
 * playback starts or resumes and false when it pauses or a position is saved. On completion it
 * reports the whole duration as watched and then prepares playback again.
 */
package syvivel.labs.crave.activities;

import android.util.Log;
import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.presenter.AnalyticsTracker;
import syvivel.labs.crave.customviews.StreamPlayer;

class StreamPlayerCallback implements StreamPlayer.PlayerListener {

    StreamPlayerCallback(FullScreenPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    // Stream player listener
    @Override
    public void onError2(Exception e) {
        // The error layout is shown before the message is logged.
        activity.errorLayout.setVisibility(View.VISIBLE);
        Log.e("StreamPlayerManager", e.getMessage());
    }

    @Override
    public void onPlaying() {
        activity.shouldPauseOnPause = true;
        activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.general_post_button_pause));
        activity.controlsView.setPlaying(true);
        // The duration is read once and used both as the seek maximum and the shown duration.
        int duration = activity.streamPlayer.getDuration();
        activity.controlsView.setMaxSeek(duration);
        activity.controlsView.setDuration(duration);
    }

    @Override
    public void onPaused() {
        activity.shouldPauseOnPause = false;
    }

    @Override
    public void onResumed() {
        activity.shouldPauseOnPause = true;
    }

    @Override
    public void onPositionSaved(int position, int duration) {
        activity.shouldPauseOnPause = false;
        // Analytics are sent only when a stream entity is set.
        if (activity.streamEntity != null) {
            // Save position to Analytics
            AnalyticsTracker.getInstance().trackVideoPlay(
                    activity.streamEntity.getEntityId(), "media", position, duration, !activity.streamPlayer.isMuted(),
                    activity.streamEntity.getMedia().getId(), activity.streamEntity.isPlayable(), activity.streamEntity.isExclusive());
        }
    }

    @Override
    public void onCompletion2() {
        if (activity.streamEntity != null) {
            // Save position to analytics
            int progress2 = activity.streamPlayer.getDuration();
            AnalyticsTracker.getInstance().trackVideoPlay(activity.streamEntity.getEntityId(), "media", progress2, progress2, !activity.streamPlayer.isMuted(),
                    activity.streamEntity.getMedia().getId(), activity.streamEntity.isPlayable(), activity.streamEntity.isExclusive());
        }

        // Runs after the report, whether or not an entity was set.
        activity.preparePlayback();
    }

    @Override
    public void onVideoSizeChanged(int adjustedWidth, int adjustedHeight) {
    }

    public void onProgressChanged(int seconds, int totalSeconds) {
        // Seconds times 1000 gives milliseconds, so 75 becomes 75000.
        activity.controlsView.updateProgress((long) (seconds * 1000));
    }

    @Override
    public void onBuffering(int percent) {
        // The buffer percent is passed through unchanged.
        activity.controlsView.setBufferProgress(percent);
    }

    private final FullScreenPlayerActivity activity;
}
