/*
 * Builds a quiz answer that sends a content id and the chosen option as form fields.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class QuizVote extends RequestBuilder {

    private QuizVote(String postId, int option) {
        super(2, "https://api.backend.example///quiz/answer");
        addFormField("cid", postId);
        addFormField("option", String.valueOf(option));
    }

    public static QuizVote create(String postId, int option) {
    	// Requires a non-empty postId and an option of 1 or 2: option 0 or 3 returns null, and
    	// option 1 is sent as "1".
    	if(!TextUtils.isEmpty(postId) && option >= 1 && option <= 2) {
    		return new QuizVote(postId, option);
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "QuizVote";
	}
}
