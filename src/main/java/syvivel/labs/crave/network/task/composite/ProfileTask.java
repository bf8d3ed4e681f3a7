package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ProfileBundle;
import syvivel.labs.crave.network.request.GenreRequest;
import syvivel.labs.crave.network.request.TrackInfoRequest;

/**
 * A task that runs a single profile through the normal profile set. 
 * 
 */
public class ProfileTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public ProfileTask(ProfileBundle bundle) {
        super(bundle);
        
            add(new TrackInfoRequest(bundle), 0.5);
			add(new GenreRequest(bundle), 0.5);
    }

}
