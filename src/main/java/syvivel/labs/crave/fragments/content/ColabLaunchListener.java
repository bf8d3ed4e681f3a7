/*
 * Runs after IntentLauncher reports that the action was granted, and opens the collaboration
 * screen for the given stream. The screen goes either through the in-app purchase flow or directly
 * through startActivity.
 */
package syvivel.labs.crave.fragments.content;

import android.content.Intent;

import syvivel.labs.crave.activities.VideoColabActivity;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.IntentLauncher;

class ColabLaunchListener implements IntentLauncher.ActionCallback {
    final CollabMediaFragment fragment;
    final StreamEntity video;

    ColabLaunchListener(CollabMediaFragment fragment, StreamEntity video) {
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public void onGranted() {
        Intent collabIntent = VideoColabActivity.createIntent(fragment.getActivity(), video.getEntityId());
        // Nothing is launched when createIntent returns null.
        if (collabIntent != null) {
            // When Helpers.canPlayVideo accepts the video, the intent is handed to openIAPActivity
            // with code 2 instead of being started directly.
            if(Helpers.canPlayVideo(video)) {
                fragment.openIAPActivity(2, collabIntent);
            } else {
                fragment.startActivity(collabIntent);
            }
        }
    }

    @Override
    public void onRejected() {

    }
}
