/*
 * A Runnable posted by ProgressListener that hands a position given in seconds to the player's
 * listener as whole milliseconds; for example, 12.3456 becomes 12345.
 */
package syvivel.labs.crave.videotrimmer;

class PositionUpdater implements Runnable {

    final ProgressListener parent;
    final double position;

    PositionUpdater(ProgressListener progressListener, double position) {
        this.parent = progressListener;
        this.position = position;
    }

    @Override
    public void run() {
        parent.player.playerListener.onUpdated((long) (position * 1000));
    }
}
