/*
 * Builds the publish request for a two-answer quiz, which adds a correct-answer index to the poll
 * fields. The factory checks the required text before the constructor adds the form fields.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishQuizRequest extends RequestBuilder {

    private PublishQuizRequest(
            String question,
            String answer1,
            String answer2,
            String image1,
            String image2,
            int correct,
            boolean isExclusive) {
        super(2, "https://api.backend.example///media/upload_quiz");
        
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
        // correct is sent as its decimal string with no range check, so values such as 0 or 3 pass
        // through unchanged.
        addFormField("correct", String.valueOf(correct));
        setPost(false);
    }

    public static PublishQuizRequest create(
            String question,
            String answer1,
            String answer2,
            String image1,
            String image2,
            int correct,
            boolean isExclusive) {
        // The question, both answers and image1 must all be non-empty, or create returns null;
        // image2 and correct are not checked.
        if(!TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer1) && !TextUtils.isEmpty(answer2) && !TextUtils.isEmpty(image1)) {
            return new PublishQuizRequest(question, answer1, answer2, image1, image2, correct, isExclusive);
        }
        return null;
    }

	@Override
	public String getTag() {
		return "PublishQuizRequest";
	}
}
