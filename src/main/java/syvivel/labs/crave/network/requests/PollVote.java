/*
 * Builds a poll vote that sends a content id and an option number as form fields.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PollVote extends RequestBuilder {

    private PollVote(String postId, int option) {
        super(2, "https://api.backend.example///poll/vote");
        addFormField("cid", postId);
        addFormField("option", String.valueOf(option));
    }

    public static PollVote create(String postId, int option) {
    	// Requires a non-empty postId and an option of 1 or 2: option 0 or 3 returns null, and
    	// option 2 is sent as "2".
    	if(!TextUtils.isEmpty(postId) && option >= 1 && option <= 2) {
    		return new PollVote(postId, option);
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "PollVote";
	}
}
