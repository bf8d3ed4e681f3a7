/*
 * Runs once an interstitial ad is closed, passing the stream entity given at construction to the
 * activity's mediaLoader through createItem, so the item is created only after the ad.
 */
package syvivel.labs.crave.activities.mediaactivities;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.InterstitialAdController;

class MediaPostCallback implements InterstitialAdController.AdCloseListener {
    final MediaActivity activity;
    final StreamEntity content;

    MediaPostCallback(MediaActivity activity, StreamEntity content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClosed() {
        activity.mediaLoader.createItem(content);
    }
}
