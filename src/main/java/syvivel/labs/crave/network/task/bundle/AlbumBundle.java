package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle for a slideshow set to music. 
 * 
 */
public class AlbumBundle extends BaseBundle{
    public String url;
    public String title;   
    public String description;
    public String caption;
    public int cover;
    public FileBundle primary;
    public FileBundle secondary;
    public int trackCount;
    
}
