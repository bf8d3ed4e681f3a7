/*
 * Queues the link bundle's requests on CompositeTask in a fixed order, with weights that sum to
 * 1.0 when an image file is present.
 */
package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.LinkBundle;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.ChannelRequest;
import syvivel.labs.crave.network.request.GenreRequest;
import syvivel.labs.crave.network.request.RadioRequest;
import syvivel.labs.crave.network.request.StationRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class LinkTask extends CompositeTask {
    
    /**
     * Populates the the list of requests to run.
     */
    public LinkTask(LinkBundle bundle) {
        super(bundle);

        if (bundle != null) {
            // The three image requests are queued only when both image and its file are set;
            // otherwise the weights total 0.4.
            if (bundle.image != null && bundle.image.file != null) {
                add(new RadioRequest(bundle.image), 0.2);
                add(new AudioRequest(bundle.image), 0.2);
                add(new ChannelRequest(bundle, bundle.image), 0.2);
            }
            // Queued even when image is null, in which case it receives that null.
            add(new StationRequest(bundle, bundle.image), 0.2);
            add(new GenreRequest(bundle), 0.2);
        }
    }
    
}
