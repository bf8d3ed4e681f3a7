/*
 * Click handler that passes the banner's current entity to the join listener given at
 * construction; the click does nothing when either is null.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerView bannerView;
    final BannerView.BannerJoinListener listener;

    BannerClickListener(BannerView bannerView, BannerView.BannerJoinListener listener) {
        super();
        this.bannerView = bannerView;
        this.listener = listener;
        
    }

    public void onClick(View v) {
        if(bannerView.entity != null && listener != null)
        	listener.onJoin(bannerView.entity);
    }
}
