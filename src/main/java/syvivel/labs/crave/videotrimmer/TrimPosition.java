/*
 * Holds one thumbnail's time position, in the trimmer's duration units, for the frame adapter.
 */
package syvivel.labs.crave.videotrimmer;

public class TrimPosition {
    private double value;

    public double getPosition() {
        return value;
    }

    public void setPosition(double position) {
        this.value = position;
    }
}
