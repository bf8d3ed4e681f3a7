package syvivel.labs.crave.network.task.composite;

import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.GroupBundle;
import syvivel.labs.crave.network.request.ArtistRequest;
import syvivel.labs.crave.network.request.AudioRequest;
import syvivel.labs.crave.network.request.GenreRequest;
import syvivel.labs.crave.network.request.ProfileRequest;
import syvivel.labs.crave.network.request.RadioRequest;

/**
 * A task that runs a single group of clips through the normal media set.
 * 
 */
public class GroupTask extends CompositeTask {

    /**
     * Populates the the list of requests to run.
     */
    public GroupTask(GroupBundle bundle) {
        super(bundle);

        if (bundle == null) {
            onFailure();
        } else {
            add(new RadioRequest(bundle.thumbnail), 0.1);
            add(new AudioRequest(bundle.thumbnail), 0.1);

            // the clips share this part of the progress evenly
            double part = 0.7 / bundle.items.size();

            for (ClipBundle clip : bundle.items) {
                add(new RadioRequest(clip.video), part * 0.1);
                add(new AudioRequest(clip.video), 0.8 * part);
                add(new ProfileRequest(clip, clip.video, bundle.thumbnail), part * 0.1);
            }

            add(new ArtistRequest(bundle), 0.05);
            add(new GenreRequest(bundle), 0.05);
        }
    }

}
