package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.ProfileRequest;
import syvivel.labs.crave.network.request.RadioRequest;

/**
 * A task that runs a single clip through the normal media set. 
 * 
 */
public class ClipTask extends CompositeTask {
    
    /**
     * Populates the list of requests to run.
     */
    public ClipTask(ClipBundle bundle) {
        super(bundle);

        if (bundle == null) {
            onFailure();
        } else {

            add(new RadioRequest(bundle.thumbnail), 0.1);
            add(new AudioRequest(bundle.thumbnail), 0.3);

            add(new RadioRequest(bundle.video), 0.1);
            add(new AudioRequest(bundle.video), 0.4);

            add(new ProfileRequest(bundle, bundle.video, bundle.thumbnail), 0.1);
        }
    }
    
}
