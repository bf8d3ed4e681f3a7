/*
 * Queues the album bundle's requests on CompositeTask in a fixed order, with weights that sum to
 * 1.0 when a secondary is present.
 */
package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.AlbumBundle;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.GenreRequest;
import syvivel.labs.crave.network.request.RadioRequest;
import syvivel.labs.crave.network.request.StationDetailRequest;

/**
 * A task that runs a single slideshow through the normal media set. 
 * 
 */
public class AlbumTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public AlbumTask(AlbumBundle bundle) {
        super(bundle);
        
        // With a null bundle no step is queued, so finishIfDone completes the task as soon as it
        // starts.
        if (bundle != null) {
            add(new RadioRequest(bundle.primary), 0.2);
            add(new AudioRequest(bundle.primary), 0.2);
            // Without a secondary the weights total 0.6, so combined progress tops out at 0.6.
            if (bundle.secondary != null) {
                add(new RadioRequest(bundle.secondary), 0.2);
                add(new AudioRequest(bundle.secondary), 0.2);
            }
            add(new StationDetailRequest(bundle, bundle.primary, bundle.secondary), 0.1);
            add(new GenreRequest(bundle), 0.1);
        }
    }

}
