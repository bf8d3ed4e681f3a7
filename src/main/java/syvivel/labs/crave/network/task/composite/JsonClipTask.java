package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.JsonBundle;
import syvivel.labs.crave.network.request.SessionRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class JsonClipTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public JsonClipTask(JsonBundle bundle) {
        super(bundle);

        if (bundle != null) {
            add(new ClipDetailTask((ClipBundle)bundle.data), 0.9);
            add(new SessionRequest(bundle), 0.1);
        }
    }

}
