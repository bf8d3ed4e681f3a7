/*
 * Decides whether an ad slot is due and, if so, overlays a video ad popup on the activity's
 * content view, reporting the end of the ad through AdCloseListener. A static ledger counts
 * requests per fill-rate key across all controller instances, so only every Nth request for a key
 * shows an ad. A close request leads to a purchase screen when premium is enabled and the user
 * lacks it. The host activity must forward onActivityResult here so a purchase hides the ad and
 * any other result resumes it.
 */
package syvivel.labs.crave.gif;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.IAPActivity;
import syvivel.labs.crave.customviews.VideoAdPopupView;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.entities.content.AdUnit;

/**
 * Logic for presenting interstitial ads at designated times in the app
 */
public class InterstitialAdController implements VideoAdPopupView.VideoAdPopupListener {

    private Activity activity;
    private AdUnit adSlot;
    private VideoAdPopupView adView;
    private ViewGroup container;
    private boolean shown;
    private AdCloseListener listener;
    /**
     * Counts per fill-rate key are static, so they persist across controllers for the life of the
     * process.
     */
    private static final HashMap<String, Integer> ledger = new HashMap<>();

    public interface AdCloseListener{
        void onClosed();
    }

    public void showAd(Activity activity, AdUnit slot, AdCloseListener listener){

        this.listener = listener;
        this.activity = activity;
        this.adSlot = slot;

        // isDueForSlot runs before the URL check, so the counter advances even when the URL is
        // empty. The else branch still calls the listener, so the caller always hears back.
        if (adSlot != null && isDueForSlot(adSlot) && !TextUtils.isEmpty(adSlot.getUrl())){
            adView = new VideoAdPopupView(this.activity, adSlot.getUrl(), this);
            // Without premium enabled, onCloseRequested does nothing, so the button is hidden and
            // the ad ends only by stopping or failing.
            if (!hasPremium()){
                adView.hideCloseButton();
            }
            container = ((ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content));
            container.addView(adView);
            shown = true;
        } else {
            hideAd();
        }
    }

    public static boolean shouldShowAds() {
        // Ads are allowed for non-premium users, or for everyone when premium is disabled
        // server-side.
        boolean allowAds = !CraveApplication.isUserPremium() || !ServerConfiguration.getInstance().isPremiumEnabled();
        Log.d("iaptest", "allowAds: " + allowAds );
        return allowAds;
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAdFailed() {
        hideAd();
    }

    @Override
    public void onAdStopped() {
        hideAd();
    }

    @Override
    public void onCloseRequested() {
        if (canOfferPurchase()){
            openPurchaseScreen();
        }
    }

    private void hideAd() {
        // hideAd can run before any view was added, for example when no slot was given.
        if (container != null && adSlot != null) {
            container.removeView(adView);
        }
        if (listener != null){
            listener.onClosed();
        }
        shown = false;
    }

    private void openPurchaseScreen() {
        if (canOfferPurchase()){
            Intent purchaseIntent = IAPActivity.createIntent(activity, 11, null);
            if (purchaseIntent != null) {
                // Paused so playback waits behind the purchase screen; onActivityResult resumes or
                // hides it.
                adView.pauseAd();
                // 766 is the purchase request code checked in onActivityResult
                activity.startActivityForResult(purchaseIntent, 766);
            }
        }
    }

    public boolean isShown(){
        return shown;
    }

    private boolean canOfferPurchase(){
        return hasPremium() && !CraveApplication.isUserPremium();
    }

    private boolean hasPremium(){
        return ServerConfiguration.getInstance().isPremiumEnabled();
    }

    private boolean isDueForSlot(AdUnit adSlot){

        String key = adSlot.getFillRateKey();
        boolean isDue = false;
        if (!TextUtils.isEmpty(key)){
            Integer count = ledger.get(key);
            if (count == null){
                count = new Integer(1);
            } else {
                count += 1;
            }
            ledger.put(key, count);
            int fillRate = ServerConfiguration.getInstance().getAdsFillRate(key);
            // With fillRate 3, counts 3, 6 and 9 are due; a fillRate of 0 is never due.
            if (fillRate != 0 && (count % fillRate) == 0) {
                isDue = true;
            }
        }
        return isDue;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 766) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    //iab successful
                    hideAd();
                    break;
                case Activity.RESULT_CANCELED:
                    //cancelled
                    adView.resumeAd();
                    break;
                default:
                    adView.resumeAd();
                    break;
            }
        }
    }
}
