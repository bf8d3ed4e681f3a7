// Stand-in for Facebook Audience Network's NativeAd: never filled here, so it has no content to show.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd {
    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Empty body: no click or impression tracking is attached, unlike the SDK.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
