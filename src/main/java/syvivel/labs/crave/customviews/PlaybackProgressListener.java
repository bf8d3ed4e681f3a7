/*
 * Ticker callback that stores the playback position on the StreamPlayer in two forms and forwards
 * it, with the duration, to the player's listener if one is set.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.gif.PlaybackTicker;

class PlaybackProgressListener implements PlaybackTicker.PositionListener {
    final StreamPlayer player;

    PlaybackProgressListener(StreamPlayer streamPlayer) {
        this.player = streamPlayer;
    }

    @Override
    public void onPosition(long position) {
        // savedProgress keeps the raw value cast to int; currentPosition keeps whole thousands, so
        // 65400 gives 65.
        this.player.savedProgress = (int) position;
        this.player.currentPosition = (int) (position / 1000);
        if (this.player.playerListener != null) {
            this.player.playerListener.onPositionSaved(this.player.currentPosition, this.player.duration);
        }
    }
}
