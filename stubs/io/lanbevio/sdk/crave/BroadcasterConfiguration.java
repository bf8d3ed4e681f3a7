// Stand-in for the Lanbevio SDK's Crave BroadcasterConfiguration: the live session's ids and encoder settings from the backend.
package io.lanbevio.sdk.crave;

import android.text.TextUtils;

public class BroadcasterConfiguration {
    private final String appId;
    private final String userToken;
    private final String sessionId;
    private final boolean adaptive;
    private final int minBitrate;
    private final int maxBitrate;
    private final int segmentDuration;
    private final int width;
    private final int height;

    public BroadcasterConfiguration(String appId, String userToken, String sessionId, boolean adaptive, int minBitrate, int maxBitrate, int segmentDuration, int width, int height) {
        this.appId = appId;
        this.userToken = userToken;
        this.sessionId = sessionId;
        this.adaptive = adaptive;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.segmentDuration = segmentDuration;
        this.width = width;
        this.height = height;
    }

    // Ids present, bitrates ordered, segments and frame sized
    public boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(sessionId)
                && minBitrate > 0 && minBitrate <= maxBitrate && segmentDuration > 0 && width > 0 && height > 0;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSegmentDuration() {
        return segmentDuration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
