/*
 * Holds the public fields that describe one post, passed to a task as its Bundle2, with no
 * behavior of its own.
 */
package syvivel.labs.crave.network.task.bundle;

import syvivel.labs.crave.entities.StreamEntity;

/**
 * A bundle for a single post.
 * 
 *
 */
public class PostBundle implements Bundle2 {
    public String text;
    public String link;
    public StreamEntity post;
    public String title;
    public boolean shared;
    public boolean publish;
    public boolean allowComments;
    public boolean allowShare;
    
}
