/*
 * Builds a POST form request that creates a post: the exclusive and premium flags are always sent,
 * while text, media and a push message are each added only when non-empty.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishPostRequest extends RequestBuilder{

    private PublishPostRequest(String text, String file_id, String share_text, boolean isExclusive, boolean isPremium) {
        super(2, "https://api.backend.example///content/create");
        setPost(true);
        // Booleans are sent as "1" or "0", so create(..., true, false) sends exclusive=1 and
        // premium=0.
        addFormField("exclusive", isExclusive ? "1" : "0");
        addFormField("premium", isPremium ? "1" : "0");
        if(!TextUtils.isEmpty(text)){
            addFormField("text", text);
        }
        if(!TextUtils.isEmpty(file_id)){
        	// The caller's file_id goes out under the form name media_id, not file_id.
        	addFormField("media_id", file_id);
        }
        if(!TextUtils.isEmpty(share_text)) {
            // The share text is sent under the form name push_message.
            addFormField("push_message", share_text);
        }
    }

    public static PublishPostRequest create(String text, String file_id, String share_text, boolean isExclusive, boolean isPremium) {
        return new PublishPostRequest(text, file_id, share_text, isExclusive, isPremium);
    }


	@Override
	public String getTag() {
		return "PublishPostRequest";
	}
}
