/*
 * Builds the publish request for a two-answer poll with at least one image and an exclusive flag.
 * The factory checks the required text before the constructor adds the form fields.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishPollRequest extends RequestBuilder {

    private PublishPollRequest(
            String question,
            String answer1,
            String answer2,
            String image1,
            String image2,
            boolean isExclusive) {
        super(2, "https://api.backend.example///media/upload_poll");
        
        addFormField("question", question);
        addFormField("answer1", answer1);
        addFormField("answer2", answer2);
        // isExclusive is sent as "1" or "0".
        addFormField("exclusive", isExclusive ? "1" : "0");
        addFormField("image1", image1);
        // The second image is optional and is omitted when null or empty.
        if(!TextUtils.isEmpty(image2)) {
        	addFormField("image2", image2);
        }
        setPost(false);
    }

    public static PublishPollRequest create(
            String question,
            String answer1,
            String answer2,
            String image1,
            String image2,
            boolean isExclusive) {
    	// The question, both answers and image1 must all be non-empty; if any one is null or
    	// empty, create returns null, so a poll without a first image is not built.
    	if(!TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer1) && !TextUtils.isEmpty(answer2) && !TextUtils.isEmpty(image1)) {
            return new PublishPollRequest(question, answer1, answer2, image1, image2, isExclusive);
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "PublishPollRequest";
	}
}
