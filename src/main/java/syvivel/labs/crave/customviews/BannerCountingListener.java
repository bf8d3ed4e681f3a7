/*
 * Countdown callback for a banner that ignores alert and tick events and, once the countdown
 * finishes, switches the banner to its live state through showLive.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.gif.TimeDifference;

class BannerCountingListener implements CountingTextView.CountingListener {
    final BannerView bannerView;

    BannerCountingListener(BannerView bannerView) {
        super();
        this.bannerView = bannerView;
        
    }

    public void onAlert(TimeDifference countStart) {}

    public void onTick(TimeDifference timeDifference) {}

    public void onFinish(TimeDifference finished) {
        bannerView.showLive();
    }
}
