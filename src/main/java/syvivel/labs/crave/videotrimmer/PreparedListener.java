/*
 * Runs once the media is prepared: it pauses the player right away, then passes the media's
 * duration to playerListener if one is set.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {

    final TrimmerPlayer player;

    PreparedListener(TrimmerPlayer trimmerPlayer) {
        player = trimmerPlayer;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        player.mediaPlayer.pause();
        if (player.playerListener != null) {
            player.playerListener.onInitialized(iMediaPlayer.getDuration());
        }
    }
}
