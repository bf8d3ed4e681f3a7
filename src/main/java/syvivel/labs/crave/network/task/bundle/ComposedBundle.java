package syvivel.labs.crave.network.task.bundle;

/**
 * Bundle for a post complete with photo attached.
 *
 */
public class ComposedBundle implements Bundle2 {
    public UploadBundle upload;
    public PostBundle post;

}
