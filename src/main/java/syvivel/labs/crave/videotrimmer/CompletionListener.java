/*
 * Handles the end of playback for a TrimmerPlayer by stopping progress ticks, then pausing, then
 * resetting playback, in that order.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener {

    final TrimmerPlayer player;

    CompletionListener(TrimmerPlayer trimmerPlayer) {
        player = trimmerPlayer;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        player.stopProgressUpdates();
        player.pausePlayback();
        player.resetPlayback();
    }
}
