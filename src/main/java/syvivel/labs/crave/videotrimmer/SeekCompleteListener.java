/*
 * Receives seek-complete callbacks from the media player for a TrimmerPlayer and takes no action
 * on them.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {

    final TrimmerPlayer player;

    SeekCompleteListener(TrimmerPlayer trimmerPlayer) {
        player = trimmerPlayer;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
    }
}
