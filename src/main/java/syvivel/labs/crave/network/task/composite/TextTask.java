package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.TextBundle;
import syvivel.labs.crave.network.request.GenreRequest;
import syvivel.labs.crave.network.request.SearchRequest;

/**
 * A task that runs a text bundle through the normal media set. 
 * 
 */
public class TextTask extends CompositeTask {
    /**
     * Populates the the list of requests to run.
     */
    public TextTask(TextBundle bundle) {
        super(bundle);

        add(new SearchRequest(bundle), 0.5);
        add(new GenreRequest(bundle), 0.5);
    }

}
