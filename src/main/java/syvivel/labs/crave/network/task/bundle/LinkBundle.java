package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle for a shared website link. 
 * 
 */
public class LinkBundle extends BaseBundle implements Bundle2{
    public String url;
    public String title;
    public FileBundle image;
    public boolean enabled;
    
}
