package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.UploadBundle;
import syvivel.labs.crave.network.request.AlbumRequest;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.RadioRequest;

/**
 * A task that runs a single bundle through the normal media set. 
 * 
 */
public class UploadTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public UploadTask(UploadBundle bundle) {
        super(bundle);

        if (bundle.photo != null && bundle.photo.file != null) {
            add(new RadioRequest(bundle.photo), 0.25);
            add(new AudioRequest(bundle.photo), 0.25);
        }
        add(new AlbumRequest(bundle), 0.5);
    }

}
