/*
 * A Runnable that, each time it runs, passes the ticker player's current position to the ticker's
 * listener, but only when a player exists and is playing.
 */
package syvivel.labs.crave.gif;

class PositionReporter implements Runnable {
    final PlaybackTicker ticker;

    PositionReporter(PlaybackTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        if (ticker.player != null && ticker.player.isPlaying()) {
            ticker.listener.onPosition(ticker.player.getCurrentPosition());
        }
    }
}
