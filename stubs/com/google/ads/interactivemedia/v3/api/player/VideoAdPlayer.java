// Stand-in for the IMA SDK's VideoAdPlayer.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    /**
     * Declares no methods, unlike the IMA SDK's callback, which reports play, pause, end and
     * error.
     */
    interface VideoAdPlayerCallback {
    }
}
