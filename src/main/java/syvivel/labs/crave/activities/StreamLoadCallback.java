/*
 * Action callback that loads the held stream entity in the activity once the action is granted; a
 * rejection does nothing.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.IntentLauncher;

/**
 * Action callback that passes the stream entity back to the activity
 */
class StreamLoadCallback implements IntentLauncher.ActionCallback {
    /**
     * Fixed at construction, so each callback is bound to one stream.
     */
    final StreamEntity entity;

    StreamLoadCallback(CraveStreamActivity activity, StreamEntity entity) {
        super();
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onGranted() {
        activity.loadStream(entity);
    }

    @Override
    public void onRejected() {

    }

    final CraveStreamActivity activity;
}
