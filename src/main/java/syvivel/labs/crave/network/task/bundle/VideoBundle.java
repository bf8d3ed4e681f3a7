package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle for a single video item. 
 * 
 */
public class VideoBundle extends BaseBundle implements Bundle2{
    public FileBundle file;
    
}
