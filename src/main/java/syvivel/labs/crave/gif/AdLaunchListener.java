/*
 * Continues an app launch after a native ad request: both the loaded and the error callback start
 * the held intent and finish the held activity, so the ad outcome does not change where startup
 * goes.
 */
package syvivel.labs.crave.gif;

import android.app.Activity;
import android.content.Intent;

import syvivel.labs.crave.ads.FacebookNativeAdsManager;

final class AdLaunchListener implements FacebookNativeAdsManager.NativeAdsListener {
    final Activity activity;
    final Intent intent;

    AdLaunchListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdsLoaded() {
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdError(com.facebook.ads.AdError adError) {
        activity.startActivity(intent);
        activity.finish();
    }
}
