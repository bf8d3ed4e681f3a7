package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle for a blog post, story or essay. 
 * 
 */
public class TextBundle extends BaseBundle{
    public String text;
    
}
