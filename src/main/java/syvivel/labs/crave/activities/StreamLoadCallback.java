package syvivel.labs.crave.activities;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.IntentLauncher;

/**
 * Action callback that passes the stream entity back to the activity
 */
class StreamLoadCallback implements IntentLauncher.ActionCallback {
    final StreamEntity entity;

    StreamLoadCallback(CraveStreamActivity activity, StreamEntity entity) {
        super();
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onAction() {
        activity.loadStream(entity);
    }

    @Override
    public void onCancel() {

    }

    final CraveStreamActivity activity;
}
