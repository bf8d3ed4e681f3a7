package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle object for a repeatable video clip. 
 * 
 */
public class ClipBundle extends BaseBundle{
    public VideoFileBundle video;
    public FileBundle thumbnail;

}
