/*
 * Holds the editable state of one clip in a collab: the title and source duration are fixed when
 * the clip is built, while speed, trim start and end, mute, the editing flag, minimum length and
 * note can be changed. Getters fill in defaults, so unset zero values still give usable numbers:
 * speed falls back to 1 and end falls back to the clamped duration.
 */
package syvivel.labs.crave.colab;

public class ColabClip extends ColabItem {

    @Override
    public int getType() {
        return 3;
    }

    private String title;
    private double duration;
    private double speed;
    private double start;
    private double end;
    private boolean muted;
    private boolean editing;
    private double minLength;
    private String note;

    public ColabClip(String title, double duration) {
        this.title = title;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    // Clip length capped at three seconds
    public double getClampedDuration() {
        return 3.0 > duration ? duration : 3.0;
    }

    public double getSpeed() {
        // Zero or negative speed, including the unset default 0.0, reads as normal speed 1.0.
        return speed > 0 ? speed : 1d;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getEnd() {
        // An unset end (0 or less) falls back to the clamped duration, e.g. a 5.0 s clip with no
        // end reports 3.0, while a 2.0 s clip reports 2.0.
        return end > 0 ? end : getClampedDuration();
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public double getMinLength() {
        return minLength;
    }

    public void setMinLength(double minLength) {
        this.minLength = minLength;
    }

    // Clips of an existing collab carry the collab's image
    public boolean isFromOtherUser() {
        // True exactly when a non-null note has been set; setNote(null) makes it false again.
        return note != null;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
