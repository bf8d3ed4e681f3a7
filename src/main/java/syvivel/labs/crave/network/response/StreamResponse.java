/*
 * Parses stream playback settings from a successful response: URL, session id, bitrate range,
 * frame size, segment duration and an adaptive flag, all as required keys. fitHeight can later
 * rewrite the stored height from a view's size.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamResponse extends ApiResponse {

    private String streamUrl;
    private int minBitrate;
    private int maxBitrate;
    private String sessionId;
    private int width;
    private int height;
    private int segmentDuration;
    private boolean useAdaptive;

    public String getSessionId() {
        return sessionId;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public int getSegmentDuration() {
        return segmentDuration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isUseAdaptive() {
        return useAdaptive;
    }

    public StreamResponse(JSONObject json) {
        super(json);
        if (!hasError()) {
            try {
                // Fields are read in this order. The first missing or mistyped key throws, so the
                // fields before it keep their values, the later ones stay at their defaults, and
                // error becomes 1004.
                streamUrl = super.getResponse().getString("stream_url");
                sessionId = super.getResponse().getString("session_id");
                maxBitrate = super.getResponse().getInt("max_bitrate");
                minBitrate = super.getResponse().getInt("min_bitrate");
                width = super.getResponse().getInt("width");
                height = super.getResponse().getInt("height");
                segmentDuration = super.getResponse().getInt("segment_duration");
                useAdaptive = super.getResponse().getBoolean("use_adaptive");
            } catch (JSONException jsonError) {
                Log.e("FollowResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }

    /**
     * Replaces height with the view's width-to-height ratio times the stream width. For example, a
     * 1080x1920 view and width 720 give (1080/1920)*720 = 405. A viewHeight of 0 makes the float
     * ratio infinite for a positive viewWidth, and the int cast then gives Integer.MAX_VALUE.
     */
    public void fitHeight (int viewWidth, int viewHeight) {
        height = (int) (((float) viewWidth / viewHeight) * width);
    }
}
