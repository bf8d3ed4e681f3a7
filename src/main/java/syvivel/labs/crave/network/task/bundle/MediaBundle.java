package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle for a picture/music slideshow. 
 * 
 */
public class MediaBundle extends BaseBundle{
    public String url;
    public String title;   
    public String description;
    public String caption;
    public FileBundle primary;
    public FileBundle secondary;
    
}
