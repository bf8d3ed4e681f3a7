package syvivel.labs.crave.customviews;

import com.khittv.khittv.R;

class BannerUpdateRunnable implements Runnable {
    final BannerView bannerView;

    BannerUpdateRunnable(BannerView bannerView) {
        super();
        this.bannerView = bannerView;
        
    }

    public void run(){
        if(bannerView.entity.getEvent() != null && bannerView.artistName != null)
        	bannerView.artistName.setText(bannerView.entity.getEvent().getArtist().getName());
        bannerView.countdownView.start();
        bannerView.countdownView.setStaticText(bannerView.getResources().getString(R.string.live_now));
    }
}
