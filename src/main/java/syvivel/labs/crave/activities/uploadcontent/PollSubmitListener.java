/*
 * Submit handler for the poll screen. Once the screen's validation passes, it saves the cropped
 * left image, and the right image if one is set. It then reads the question and both answers and
 * starts the poll service built from them. Every path past validation finishes the screen, and
 * only a started service sets RESULT_OK.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.khittv.khittv.R;

import java.io.File;

class PollSubmitListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollSubmitListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateInput()) {
            // A left image is required. Without one, an error is shown and the screen closes
            // before any file is written.
            if (activity.leftImage.getImageURI() == null) {
                activity.showError(activity.getResources().getString(R.string.general_request_error));
                activity.finish();
                return;
            }
            File leftImage = activity.saveCroppedImage(activity.leftImage);
            // The right image is optional and is passed on as null when unset.
            File rightImage = activity.rightImage.getImageURI() != null ? activity.saveCroppedImage(activity.rightImage) : null;
            String question = activity.questionEditText.getText().toString();
            String optionOne = activity.answer1EditText.getText().toString();
            String optionTwo = activity.answer2EditText.getText().toString();
            Intent pollService = activity.createPollIntent(leftImage, rightImage, question, optionOne, optionTwo, true, activity.premiumCheckBox.isChecked());
            // A null service intent means nothing was started, so the error is shown instead of
            // returning OK.
            if (pollService != null) {
                activity.startService(pollService);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showError(activity.getResources().getString(R.string.general_request_error));
                activity.finish();
            }
        }
    }
}
