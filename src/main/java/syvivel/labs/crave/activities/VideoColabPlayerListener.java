/*
 * Keeps the editor's progress bar, segment list and position text in step with the collaboration
 * player's duration and progress callbacks.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.colab.ColabPlayer;

class VideoColabPlayerListener implements ColabPlayer.PlayerListener {
    final VideoColabActivity activity;

    VideoColabPlayerListener(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDurationReady(double duration) {
        activity.colabProgressBar.setTotalDuration(duration);
        // The segment markers are cleared and replaced only when the player has segments.
        // Otherwise the old markers remain alongside the new total duration.
        if (activity.colabPlayer.getVideoColabSegments() != null) {
            activity.colabProgressBar.clearSegments();
            activity.colabProgressBar.setSegments(activity.colabPlayer.getVideoColabSegments());
        }
    }

    @Override
    public void onProgress(int videoIndex, double segmentDuration, double currentPosition) {
        activity.colabProgressBar.setCurrentPosition(currentPosition);
        activity.adapter.setPlaybackPosition(videoIndex, segmentDuration);

        // pendingRequest holds the last video index seen, and selectedIndex adds up the durations
        // of the segments already passed. For example, with both at 0 and segment 0 lasting 4.5, a
        // report for index 1 sets selectedIndex to 4 (truncated) and pendingRequest to 1. Moving
        // back to an earlier index resets both to 0.
        if (videoIndex > activity.pendingRequest) {
            activity.selectedIndex = (int)(activity.selectedIndex + activity.adapter.getSegmentDuration(activity.pendingRequest));
            activity.pendingRequest = videoIndex;
        } else if (videoIndex < activity.pendingRequest) {
            activity.selectedIndex = 0;
            activity.pendingRequest = 0;
        }

        // Update the position text
        activity.positionText.setText(activity.colabPresenter.formatTime((int) currentPosition));
    }
}
