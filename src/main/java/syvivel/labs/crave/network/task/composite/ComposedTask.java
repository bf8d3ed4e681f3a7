package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ComposedBundle;
import syvivel.labs.crave.network.request.PlaylistRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class ComposedTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public ComposedTask(ComposedBundle bundle) {
        super(bundle);

        add(new UploadTask(bundle.upload), 0.5);
        add(new PlaylistRequest(bundle.post), 0.5);
    }

}
