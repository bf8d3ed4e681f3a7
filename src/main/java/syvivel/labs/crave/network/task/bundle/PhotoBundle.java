package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle representing a photo file object. 
 * 
 */
public class PhotoBundle extends FileBundle {
    public PhotoBundle() {
        this.type = "photo";
    }
    
}
