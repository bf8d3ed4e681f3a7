/*
 * Holds a group's text fields, thumbnail and ordered list of clips for tasks that process each
 * clip in turn.
 */
package syvivel.labs.crave.network.task.bundle;

import java.util.ArrayList;

/**
 * A bundle for an album with multiple media items. 
 * 
 */
public class GroupBundle extends BaseBundle {
    public String title;
    public String description;
    public String token;
    public int index;

    public ArrayList<ClipBundle> items;
    public FileBundle thumbnail;
    public int cover;
    public String clipCaption;
    
    public GroupBundle () {
        // Starts empty, so callers can add clips without a null check; the other fields keep Java
        // defaults of null or 0.
        items = new ArrayList<ClipBundle>();
    }

}
