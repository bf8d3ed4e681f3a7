/*
 * Handles the banner request that the pager fragment sends. A parsed banner is cached, shown in
 * the fragment's banner view and given a join listener. An error, or a response without a banner,
 * hides the view.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.StreamBannersResponse;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Logger2;

class BannerLoadCallback implements ResponseListener {

    final StreamPagerFragment fragment;

    BannerLoadCallback(StreamPagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override
    public void onError(Exception e) {
        Logger2.log(e);
        fragment.bannerView.hide();
    }

    @Override
    public void onSuccess(JSONObject response) {
        StreamBannersResponse nonGlobalsResponse = new StreamBannersResponse(response);
        StreamEntity banner = nonGlobalsResponse.getBanner();
        // With no banner in the response, the view is hidden, the same as on error.
        if (banner != null) {
            EntityCache.putItem(banner);
            fragment.bannerView.setStreamEntity(banner);
            fragment.bannerView.show();
            // The listener keeps this callback so that on a join it can reach the fragment's
            // activity services.
            fragment.bannerView.setOnBannerJoinClickListener(new BannerJoinClickListener(this));
        } else {
            fragment.bannerView.hide();
        }
    }
}
