/*
 * Click handler that asks the quiz upload screen to run its image touch setup on every click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class QuizAltClickListener implements View.OnClickListener {
    final UploadQuizActivity activity;

    QuizAltClickListener(UploadQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setupImageTouch();
    }
}
