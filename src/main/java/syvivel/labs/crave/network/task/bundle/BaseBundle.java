package syvivel.labs.crave.network.task.bundle;

import syvivel.labs.crave.entities.StreamEntity;

/**
 * The base media item bundle containing metadata. 
 * 
 */
public class BaseBundle implements Bundle2 {
    public String name;
    public String summary;
    public String link;
    public StreamEntity entity;
    public boolean premium;
    public boolean hidden;
}
