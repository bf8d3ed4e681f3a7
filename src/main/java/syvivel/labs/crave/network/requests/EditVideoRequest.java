/*
 * Builds a request to the media/edit_video endpoint for one media id. The thumbnail id and the
 * title are each sent only when non-empty.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class EditVideoRequest extends RequestBuilder {

    public EditVideoRequest(String mediaId, String thumbnailId, String title) {
        super(2, "https://backend.example///media/edit_video");
        addFormField("media_id", mediaId);

        if (!TextUtils.isEmpty(thumbnailId)) {
            addFormField("thumbnail_file_id", thumbnailId);
        }

        if (!TextUtils.isEmpty(title)) {
            addFormField("media_title", title);
        }
    }

    public static EditVideoRequest create(String mediaId, String thumbnailId, String title) {
        // create rejects a null or empty media id by returning null. The public constructor does
        // no such check and sends the id as given.
        return TextUtils.isEmpty(mediaId) ? null : new EditVideoRequest(mediaId, thumbnailId, title);
    }

    @Override
    public String getTag() {
        return "EditVideoRequest";
    }
}
