package syvivel.labs.crave.network.task.bundle;

/**
 * A JSON bundle with a url and extra data.
 * 
 */
public class JsonBundle implements Bundle2 {
    public String url;
    public BaseBundle data;
    public String tag;

}
