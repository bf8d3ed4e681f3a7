package syvivel.labs.crave.network.task.bundle;

import java.util.ArrayList;

/**
 * A bundle for an album with multiple media items. 
 * 
 */
public class ListBundle extends BaseBundle {
    public String title;
    public String description;

    public ArrayList<ClipBundle> clips;
    public FileBundle thumbnail;
    
    public ListBundle () {
        description = "";
        clips = new ArrayList<ClipBundle>();
    }

}
