package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ImageBundle;
import syvivel.labs.crave.network.task.bundle.JsonBundle;
import syvivel.labs.crave.network.request.SessionRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class JsonImageTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public JsonImageTask(JsonBundle bundle) {
        super(bundle);

        if (bundle != null) {
            add(new ImageDetailTask((ImageBundle)bundle.data), 0.5);
            add(new SessionRequest(bundle), 0.5);
        }
    }

}
