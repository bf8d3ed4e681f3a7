/*
 * Runnable that puts a banner into its live display: it shows the post author's full name when
 * both the post and the name view exist, then stops the countdown and replaces it with fixed
 * live-now text.
 */
package syvivel.labs.crave.customviews;

import com.khittv.khittv.R;

class BannerUpdateRunnable implements Runnable {
    final BannerView bannerView;

    BannerUpdateRunnable(BannerView bannerView) {
        super();
        this.bannerView = bannerView;
        
    }

    public void run(){
        if(bannerView.entity.getPost() != null && bannerView.artistName != null)
        	bannerView.artistName.setText(bannerView.entity.getPost().getAuthor().getFullName());
        bannerView.countdownView.stopCountdown();
        bannerView.countdownView.setStaticText(bannerView.getResources().getString(R.string.live_now));
    }
}
