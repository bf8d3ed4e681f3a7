package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ImageBundle;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.ChannelRequest;
import syvivel.labs.crave.network.request.RadioRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class ImageTask extends CompositeTask {
    
    /**
     * Populates the the list of requests to run.
     */
    public ImageTask(ImageBundle bundle) {
        super(bundle);

        if (bundle != null) {
            add(new RadioRequest(bundle.image), 0.25);
            add(new AudioRequest(bundle.image), 0.25);
            add(new ChannelRequest(bundle, bundle.image), 0.5);
        }
    }
    
}
