package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle for an asynchronous upload task. 
 * 
 */
public class UploadBundle implements Bundle2{
    public PhotoBundle photo;
    public String title;
    public String caption;
    public String subtitle;
    
}
