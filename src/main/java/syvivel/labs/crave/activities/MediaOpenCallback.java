/*
 * Decides what happens once an IntentLauncher action is granted for one stream entity: it builds
 * the media detail intent for that entity's id, then either passes it to IapLauncher or starts it
 * directly.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;

import syvivel.labs.crave.activities.mediaactivities.MediaActivity;
import syvivel.labs.crave.iap.IapLauncher;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.IntentLauncher;

class MediaOpenCallback implements IntentLauncher.ActionCallback {
    final CraveActivity activity;
    final StreamEntity entity;

    MediaOpenCallback(CraveActivity activity, StreamEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onGranted() {
        Intent detailIntent = MediaActivity.createIntent(activity, entity.getEntityId());
        // Entities that pass canPlayVideo hand the intent to IapLauncher with the code 2. Other
        // entities open the detail screen at once, but only if createIntent returned an intent.
        if (Helpers.canPlayVideo(entity)) {
            IapLauncher.launch(activity, 2, detailIntent);
        } else {
            if (detailIntent != null)
                activity.startActivity(detailIntent);
        }
    }

    @Override
    public void onRejected() {
    }
}
