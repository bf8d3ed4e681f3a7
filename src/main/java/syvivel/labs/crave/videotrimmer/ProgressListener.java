/*
 * On each ProgressTimer tick, reads the player's position in milliseconds and converts it to
 * seconds. It posts that position to playerListener through a PositionUpdater, and pauses playback
 * once endPosition is reached.
 */
package syvivel.labs.crave.videotrimmer;

class ProgressListener implements TrimmerPlayer.ProgressTimer.TickListener {

    final TrimmerPlayer player;

    ProgressListener(TrimmerPlayer trimmerPlayer) {
        this.player = trimmerPlayer;
    }

    @Override
    public void onTick(long elapsed) {
        double position = player.mediaPlayer.getCurrentPosition() * 0.001;
        if (player.playerListener != null) {
            player.post(new PositionUpdater(this, position));
        }
        // An endPosition of 0 or below means there is no end limit; with 15 set, a position of
        // 15.02 pauses playback.
        if(player.endPosition > 0) {
            if(position >= player.endPosition) {
                player.pausePlayback();
            }
        }
    }
}
