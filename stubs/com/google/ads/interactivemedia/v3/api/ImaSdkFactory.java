// Stand-in for the IMA SDK's ImaSdkFactory: there is no ad server here, so every ad request answers with an error
// (no fill) and the content plays.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public AdsLoader createAdsLoader(Context context) {
        return new NoFillAdsLoader();
    }

    public AdsRequest createAdsRequest() {
        return new Request();
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new Container();
    }

    private static class NoFillAdsLoader implements AdsLoader {
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        /**
         * The loaded listener is dropped here, unlike the IMA SDK, which calls it when ads load.
         */
        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
        }

        /**
         * Each request fails on the main thread with an empty error event and never fetches the ad
         * tag, unlike the IMA SDK, which requests ads from the tag URL.
         */
        @Override
        public void requestAds(AdsRequest request) {
            AdErrorEvent noFill = new AdErrorEvent() {
            };
            new Handler(Looper.getMainLooper()).post(() -> {
                for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                    listener.onAdError(noFill);
                }
            });
        }
    }

    private static class Request implements AdsRequest {
        String adTagUrl;
        AdDisplayContainer container;
        ContentProgressProvider progressProvider;

        @Override
        public void setAdTagUrl(String adTagUrl) {
            this.adTagUrl = adTagUrl;
        }

        @Override
        public void setAdDisplayContainer(AdDisplayContainer container) {
            this.container = container;
        }

        @Override
        public void setContentProgressProvider(ContentProgressProvider provider) {
            this.progressProvider = provider;
        }
    }

    private static class Container implements AdDisplayContainer {
        VideoAdPlayer player;
        ViewGroup adContainer;

        @Override
        public void setPlayer(VideoAdPlayer player) {
            this.player = player;
        }

        @Override
        public void setAdContainer(ViewGroup container) {
            this.adContainer = container;
        }
    }
}
