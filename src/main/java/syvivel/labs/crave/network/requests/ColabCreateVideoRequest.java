/*
 * Builds a request to the collabs/create_video endpoint. It sends the slot count, the media ids,
 * positions and durations, and a thumbnail id as form fields, plus an optional title.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class ColabCreateVideoRequest extends RequestBuilder {
    public static ColabCreateVideoRequest create(int slotsCount, String mediaIds, String mediaPositions,
                                                 String mediaDurations, String thumbnailFileId, String title) {
        // Only mediaIds and thumbnailFileId are checked, and null or empty in either yields null.
        // Positions, durations and the slot count pass through unchecked.
        if (TextUtils.isEmpty(mediaIds) || TextUtils.isEmpty(thumbnailFileId)) {
            return null;
        }

        return new ColabCreateVideoRequest(slotsCount, mediaIds, mediaPositions, mediaDurations, thumbnailFileId, title);
    }

    private ColabCreateVideoRequest(int slotsCount, String mediaIds, String mediaPositions,
                                    String mediaDurations, String thumbnailFileId, String title) {
        super(2, "https://backend.example///collabs/create_video");
        // The int slot count is sent as text, so 4 becomes "4".
        addFormField("slots_count", String.valueOf(slotsCount));
        addFormField("media_ids", mediaIds);
        addFormField("media_positions", mediaPositions);
        addFormField("media_durations", mediaDurations);
        addFormField("thumbnail_file_id", thumbnailFileId);

        // media_title is left out entirely when the title is null or empty.
        if (!TextUtils.isEmpty(title)) {
            addFormField("media_title", title);
        }
    }

    @Override
    public String getTag() {
        return "ColabCreateVideoRequest";
    }
}
