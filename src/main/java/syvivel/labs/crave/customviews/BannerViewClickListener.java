/*
 * Click handler that forwards the banner's entity to the banner's own listener, both read at click
 * time; if either is null the click does nothing.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class BannerViewClickListener implements View.OnClickListener {
    final BannerView bannerView;

    BannerViewClickListener(BannerView bannerView) {
        super();
        this.bannerView = bannerView;
        
    }

    public void onClick(View v) {
        if(bannerView.listener != null && bannerView.entity != null)
        	bannerView.listener.onJoin(bannerView.entity);
    }
}
