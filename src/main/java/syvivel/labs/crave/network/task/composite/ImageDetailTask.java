package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ImageBundle;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.ChannelRequest;
import syvivel.labs.crave.network.request.GenreRequest;
import syvivel.labs.crave.network.request.RadioRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class ImageDetailTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public ImageDetailTask(ImageBundle bundle) {
        super(bundle);

        if (bundle != null) {
            add(new RadioRequest(bundle.image), 0.1);
            add(new AudioRequest(bundle.image), 0.6);
            add(new ChannelRequest(bundle, bundle.image), 0.1);
            add(new GenreRequest(bundle), 0.2);
        }
    }

}
