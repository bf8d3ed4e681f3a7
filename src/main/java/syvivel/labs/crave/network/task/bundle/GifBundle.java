package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle representing a gif file object. 
 * 
 */
public class GifBundle extends FileBundle {
    public GifBundle() {
        this.type = "gif";
    }
    
}
