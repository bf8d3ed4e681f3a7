/*
 * Parses an optional "contents" array into a StreamEntityList and exposes only its first entry as
 * the banner.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.StreamEntityList;

public class StreamBannersResponse extends ApiResponse {

    private StreamEntityList banners;

    public StreamEntity getBanner() {
        // Returns null when the envelope failed, "contents" was absent or the list is empty.
        // Entries after the first are never returned.
        return (banners != null && banners.size() > 0) ? banners.get(0) : null;
    }

    public StreamBannersResponse(JSONObject data) {
        super(data);

        if (!hasError()) {
            try {
                if (super.getResponse().has("contents")) {
                    banners = new StreamEntityList(super.getResponse().getJSONArray("contents"));
                }
            } catch (JSONException ex) {
                Log.e("StreamBannersResponse", "Error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }
    }
}
