/*
 * Click handler that calls the quiz screen's image touch setup each time the view is clicked.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class QuizClickListener implements View.OnClickListener {
    final UploadQuizActivity activity;

    QuizClickListener(UploadQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setupImageTouch();
    }
}
