/*
 * Plain holder of public metadata fields for one media item, passed to a task as its Bundle2, with
 * no behavior of its own.
 */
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
    public StreamEntity result;
    public boolean promoted;
    public String topic;
    public String categoryId;
    public boolean nsfw;
    public String mediaId;
    public boolean hidden;
}
