/*
 * Bridges the banner view's join callback to the activity services, passing the joined stream's
 * entity id to onUnfollow through the pager fragment reached via the banner load callback.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.BannerView;
import syvivel.labs.crave.entities.StreamEntity;

class BannerJoinClickListener implements BannerView.BannerJoinListener {

    final BannerLoadCallback callback;

    BannerJoinClickListener(BannerLoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public void onJoin(StreamEntity stream) {
        callback.fragment.getActivityServices().onUnfollow(stream.getEntityId());
    }
}
