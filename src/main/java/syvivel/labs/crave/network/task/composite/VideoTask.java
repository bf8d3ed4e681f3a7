package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.VideoBundle;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.RadioRequest;
import syvivel.labs.crave.network.request.TrackRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class VideoTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public VideoTask(VideoBundle bundle) {
        super(bundle);

        if (bundle != null) {
            add(new RadioRequest(bundle.file), 0.2);
            add(new AudioRequest(bundle.file), 0.6);
            add(new TrackRequest(bundle, bundle.file), 0.2);
        }
    }

}
