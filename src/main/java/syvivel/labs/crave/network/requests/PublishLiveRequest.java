/*
 * Builds the publish request for a live post, in which the media id, start time and push message
 * are each optional.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishLiveRequest extends RequestBuilder {

    private PublishLiveRequest(String starts_at, String file_id, String push_message) {
        super(2, "https://api.backend.example///media/upload_live");
        setPost(true);
        // A null file_id or starts_at omits that field, so with all three inputs absent the
        // request carries no form fields.
        if(file_id != null) {
            addFormField("media_id", file_id);
        }
        if (starts_at != null) {
            addFormField("starts_at", starts_at);
        }
        // The push message is checked with isEmpty, so an empty string is skipped as well, unlike
        // the null-only checks above.
        if (!TextUtils.isEmpty(push_message))
            addFormField("push_message", push_message);
    }

    public static PublishLiveRequest create(String starts_at, String file_id, String push_message) {
        return new PublishLiveRequest(starts_at, file_id, push_message);
    }


    @Override
    public String getTag() {
        return "PublishLiveRequest";
    }
}
