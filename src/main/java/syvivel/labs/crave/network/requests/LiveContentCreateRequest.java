/*
 * Builds a request that adds a message to live content, optionally with one attached media item.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveContentCreateRequest extends RequestBuilder {

    private LiveContentCreateRequest(String content_id, String message, String type, String file_id) {
        super(2, "https://api.backend.example///live-content/create");
        // content_id and message are sent without any check, null included.
        addFormField("pcid", content_id);
        addFormField("text", message);
        // media_id and media_type go as a pair, and only when file_id is non-null, so a type given
        // without a file id is dropped.
        if (file_id != null) {
            addFormField("media_id", file_id);
            addFormField("media_type", type);
        }
    }

    public static LiveContentCreateRequest create(String content_id, String message, String type, String file_id) {
        return new LiveContentCreateRequest(content_id, message, type, file_id);
    }

    @Override
    public String getTag() {
        return "LiveContentCreateRequest";
    }
}
