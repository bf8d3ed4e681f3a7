/*
 * Callback that, once granted, builds the VideoColabActivity intent for the entity's parent id. It
 * either starts the intent directly or hands it to IapLauncher; a rejection does nothing.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;

import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.iap.IapLauncher;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.IntentLauncher;

class VideoColabLauncher implements IntentLauncher.ActionCallback {
    final CraveStreamActivity activity;
    final CollabParent entity;

    VideoColabLauncher(CraveStreamActivity activity, CollabParent entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onGranted() {
        String parentId = this.entity.getPid();
        Intent intent = VideoColabActivity.createIntent(activity, parentId);
        // Premium entities go through IapLauncher only when Helpers.canPlay is true. Otherwise,
        // including premium with canPlay false, the intent starts directly if it is not null.
        if (this.entity.isPremium() && Helpers.canPlay()) {
            IapLauncher.launch(activity, 2, intent);
        } else if (intent != null){
            activity.startActivity(intent);
        }
    }

    @Override
    public void onRejected() {}
}
