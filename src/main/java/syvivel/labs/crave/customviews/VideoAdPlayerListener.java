/*
 * Relays playback events from the ad player to the popup's listener, skipping each call when no
 * listener is set, and hides the popup's progress wheel once the ad starts.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

import syvivel.labs.crave.ads.CraveVideoAdPlayer;

class VideoAdPlayerListener implements CraveVideoAdPlayer.AdPlaybackListener {
    final VideoAdPopupView popup;

    VideoAdPlayerListener(VideoAdPopupView popup) {
        super();
        this.popup = popup;
        
    }

    @Override
	public void onAdStarted(){
        if(this.popup.listener != null)
        	this.popup.listener.onAdStarted();
        // The wheel is hidden even when no listener is set, so the loading indicator always clears
        // on start.
        this.popup.progressWheel.setVisibility(View.GONE);
    }

    @Override
	public void onAdFailed(){
        if(this.popup.listener != null)
        	this.popup.listener.onAdFailed();
    }

    @Override
	public void onAdStopped(){
        if(this.popup.listener != null)
        	this.popup.listener.onAdStopped();
    }
}
