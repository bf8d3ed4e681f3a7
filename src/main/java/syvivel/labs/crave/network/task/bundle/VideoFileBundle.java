/*
 * Adds start, end, quality and duration fields for video to FileBundle.
 */
package syvivel.labs.crave.network.task.bundle;

/**
 * A media bundle for video files. 
 * 
 */
public class VideoFileBundle extends FileBundle {
    public double startTime;
    public double endTime;
    public int quality;
    public int duration;
    
    public VideoFileBundle() {
        this.type = "video";
        // Both times begin at -1 rather than the default 0.
        this.startTime = -1;
        this.endTime = -1;
    }
    
}
