/*
 * Describes one connected social account. The static parse method turns a server JSON object into
 * a filled instance or returns null; the rest is plain state with getters and setters. The enabled
 * flag is never read from JSON. The media type checks work by substring on mediaType.
 */
package syvivel.labs.crave.entities;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialAccount implements Serializable {

    private String accountId;
    private String platform;
    private String displayName;
    private String picture;
    private String token;
    /**
     * Starts true and is overwritten by parse from "last_valid_check".
     */
    private boolean lastValidCheck = true;
    private String memberId;
    private boolean isActive;
    private String memberType;
    private String mediaType;
    private boolean refreshing = false;
    /**
     * Public and true by default; parse overwrites both from media_capabilities, so only instances
     * not built by parse keep the defaults.
     */
    public boolean videoCapable = true;
    public boolean imageCapable = true;
    private double videoMaxSec;
    private double videoMinSec;
    /**
     * Never set by parse, so parsed accounts start disabled until setEnabled(true) is called.
     */
    private boolean enabled;

    /**
     * Returns null when json is null, or when any required key is missing or cannot be converted;
     * a JSONException midway discards the partly filled account. The required keys are account_id,
     * is_active, member_type, platform, token, last_valid_check, member_id and name, plus the
     * media_capabilities object with its four fields.
     */
    public static SocialAccount parse(JSONObject json) {

        if (json != null) {
            SocialAccount account = new SocialAccount();
            try {
                account.setAccountId(json.getString("account_id"));
                account.setActive(json.getBoolean("is_active"));
                account.setMemberType(json.getString("member_type"));
                account.setPlatform(json.getString("platform"));
                account.setToken(json.getString("token"));
                account.setLastValidCheck(json.getBoolean("last_valid_check"));
                account.setMemberId(json.getString("member_id"));
                account.setDisplayName(json.getString("name"));
                // Every parsed account starts as an image account: isImage is true and isVideo is
                // false until setMediaType changes it.
                account.setMediaType("image/*");

                JSONObject mediaCapabilities = json.getJSONObject("media_capabilities");
                account.setImageCapable(mediaCapabilities.getBoolean("image_capable"));
                account.setVideoCapable(mediaCapabilities.getBoolean("video_capable"));
                account.setVideoMaxSec(mediaCapabilities.getDouble("video_max_sec"));
                account.setVideoMinSec(mediaCapabilities.getDouble("video_min_sec"));

                // Picture is the only optional top-level field; without it getPicture returns
                // null.
                if (json.has("picture")) {
                    account.setPicture(json.getString("picture"));
                }

                account.setRefreshing(false);
                return account;
            } catch (JSONException e) {
                Log.e("SocialAccount", "Error:", e);

            }
        }

        return null;
    }

    public void setMediaType(String type) {
        mediaType = type;
    }

    public boolean isVideo() {
        return mediaType != null && mediaType.contains("video");
    }

    public boolean isImage() {
        return mediaType != null && mediaType.contains("image");
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isLastValidCheck() {
        return lastValidCheck;
    }

    public String getMemberId() {
        return memberId;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLastValidCheck(boolean lastValidCheck) {
        this.lastValidCheck = lastValidCheck;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public double getVideoMaxSec() {
        return videoMaxSec;
    }

    public void setVideoMaxSec(double videoMaxSec) {
        this.videoMaxSec = videoMaxSec;
    }

    public double getVideoMinSec() {
        return videoMinSec;
    }

    public void setVideoMinSec(double videoMinSec) {
        this.videoMinSec = videoMinSec;
    }

    public void setVideoCapable(boolean videoCapable) {
        this.videoCapable = videoCapable;
    }

    public void setImageCapable(boolean imageCapable) {
        this.imageCapable = imageCapable;
    }
}
