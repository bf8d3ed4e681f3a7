package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.ListBundle;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.GenreRequest;
import syvivel.labs.crave.network.request.ProfileRequest;
import syvivel.labs.crave.network.request.RadioRequest;
import syvivel.labs.crave.network.request.TrackListRequest;

/**
 * A task that runs a single group of clips through the normal media set. 
 * 
 */
public class ListTask extends CompositeTask {
    
    /**
     * Populates the the list of requests to run.
     */
    public ListTask(ListBundle bundle) {
        super(bundle);

        if (bundle == null) {
            onFailure();
        } else {
            add(new RadioRequest(bundle.thumbnail), 0.1);
            add(new AudioRequest(bundle.thumbnail), 0.1);

            // the clips share this part of the progress evenly
            double part = 0.7 / bundle.clips.size();
    
            for (ClipBundle clip : bundle.clips) {
                add(new RadioRequest(clip.thumbnail), part * 0.1);
                add(new AudioRequest(clip.thumbnail), 0.4 * part);
    
                add(new RadioRequest(clip.video), part * 0.1);
                add(new AudioRequest(clip.video), 0.3 * part);
    
                add(new ProfileRequest(clip, clip.video, clip.thumbnail), part * 0.1);
            }
    
            add(new TrackListRequest(bundle), 0.05);
            add(new GenreRequest(bundle), 0.05);
        }
    }

}
