package syvivel.labs.crave.customviews;

import syvivel.labs.crave.gif.TimeDifference;

class BannerCountingListener implements CountingTextView.CountingListener {
    final BannerView bannerView;

    BannerCountingListener(BannerView bannerView) {
        super();
        this.bannerView = bannerView;
        
    }

    public void onCountStart(TimeDifference countStart) {}

    public void onCountTick(TimeDifference timeDifference) {}

    public void onCountFinished(TimeDifference finished) {
        bannerView.showLive();
    }
}
