/*
 * Adapts the inherited poll upload screen into a quiz screen by swapping its layout, answer hints,
 * default answers and error messages. It adds two toggle images whose view tags record which
 * answer counts as correct: the first starts true and the second false. setupImageTouch swaps the
 * two tags and redraws both icons, so the pair stays one true and one false. createPollIntent
 * reads the first toggle's tag to tell UploadQuizService whether answer 1 or answer 2 is correct,
 * and sends the notification text with it.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.khittv.khittv.R;

import java.io.File;

import syvivel.labs.crave.services.UploadQuizService;

public class UploadQuizActivity extends UploadPollActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UploadQuizActivity.class);
    }

    private ImageView answer1Toggle;
    private ImageView answer2Toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the lookups below, which use the inherited answer1EditText and
        // answer2EditText fields and need the content view already in place.
        super.onCreate(savedInstanceState);

        answer1Toggle =(ImageView) findViewById(R.id.pollAnswer1Type);
        // The tag is the toggle's state: true marks this answer as correct. The two toggles start
        // with opposite values.
        answer1Toggle.setTag(true);
        answer1Toggle.setOnClickListener(new QuizClickListener(this));

        answer2Toggle = (ImageView) findViewById(R.id.pollAnswer2Type);
        answer2Toggle.setTag(false);
        answer2Toggle.setOnClickListener(new QuizAltClickListener(this));

        answer1EditText.setHint(getResources().getString(R.string.upload_quiz_answer1_hint));
        answer2EditText.setHint(getResources().getString(R.string.upload_quiz_answer2_hint));
        answer1EditText.setText(getResources().getString(R.string.default_answer_1_quiz));
        answer2EditText.setText(getResources().getString(R.string.default_answer_2_quiz));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_quiz;
    }

    @Override
    protected Intent createPollIntent(File imageFile, File thumbFile, String question, String answer1, String answer2, boolean dark, boolean premium) {
        // The correct answer is sent as an index: tag true gives 1, otherwise 2. After one swap
        // the first tag is false, so 2 is sent. The notification text is read here from the
        // inherited field rather than passed in.
        return UploadQuizService.createIntent(this, imageFile, thumbFile, question, answer1, answer2, ((Boolean) answer1Toggle.getTag()) ? 1 : 2, notificationEditText.getText().toString(), dark, premium);
    }

    // Swaps which answer is marked as the correct one
    final void setupImageTouch() {

        // The tags are exchanged rather than each negated, so starting from true/false the pair
        // always keeps exactly one true value.
        Boolean answer1 = (Boolean) answer1Toggle.getTag();
        Boolean answer2 = (Boolean) answer2Toggle.getTag();
        answer1Toggle.setTag(answer2);
        answer2Toggle.setTag(answer1);

        boolean newIsCorrect = (Boolean) answer1Toggle.getTag();
        // Each icon is chosen from the tag just written, so what is drawn matches what
        // createPollIntent will send.
        answer1Toggle.setImageResource((newIsCorrect) ? R.drawable.upload_content_quiz_true_selector : R.drawable.upload_content_quiz_false_selector);

        boolean secondIsCorrect = (Boolean) answer2Toggle.getTag();
        // The condition is negated but maps the same way as the line above: a true tag gives the
        // true selector.
        answer2Toggle.setImageResource((!secondIsCorrect) ? R.drawable.upload_content_quiz_false_selector : R.drawable.upload_content_quiz_true_selector);
    }

    @Override
    protected void showImageError() {
        showError(getString(R.string.upload_quiz_error_image));
    }

    @Override
    protected void showQuestionError() {
        showError(getString(R.string.upload_quiz_error_question));
    }

    @Override
    protected void showAnswerError() {
        showError(getString(R.string.upload_quiz_error_option));
    }

}
