/*
 * Builds a request to the collabs/complete_video endpoint. The media id, the media ids string, a
 * title and a thumbnail file id are all sent as form fields.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class ColabCompleteVideoRequest extends RequestBuilder {
    public static ColabCompleteVideoRequest create(String mediaId, String mediaIds, String mediaTitle, String thumbnailFileId) {
        // A null or empty mediaId or mediaIds yields null. The thumbnail id is not checked and is
        // passed through as is.
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(mediaIds)) {
            return null;
        }

        // A null title is replaced by "", so media_title is always added with a non-null string.
        if (mediaTitle == null) {
            mediaTitle = "";
        }

        return new ColabCompleteVideoRequest(mediaId, mediaIds, mediaTitle, thumbnailFileId);
    }

    private ColabCompleteVideoRequest(String mediaId, String mediaIds, String mediaTitle, String thumbnailFileId) {
        super(2, "https://backend.example///collabs/complete_video");
        addFormField("media_id", mediaId);
        addFormField("media_ids", mediaIds);
        addFormField("media_title", mediaTitle);
        addFormField("thumbnail_file_id", thumbnailFileId);
    }

    @Override
    public String getTag() {
        return "ColabCompleteVideoRequest";
    }
}
