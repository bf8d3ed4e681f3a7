package syvivel.labs.crave.network.task.bundle;

/**
 * A media bundle for video files. 
 * 
 */
public class VideoFileBundle extends FileBundle {
    public double startSeconds;
    public double endSeconds;
    public int quality;
    
    public VideoFileBundle() {
        this.type = "video";
        this.startSeconds = -1;
        this.endSeconds = -1;
    }
    
}
