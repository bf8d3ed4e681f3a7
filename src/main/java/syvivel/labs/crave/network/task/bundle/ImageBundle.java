package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle for a image file. 
 * 
 */
public class ImageBundle extends BaseBundle implements Bundle2{
    public FileBundle image;
    
}
