/*
 * Copies the second answer's text into its preview button as it is typed, so the button always
 * shows the current answer.
 */
package syvivel.labs.crave.activities.uploadcontent;

import syvivel.labs.crave.gif.TextChangeAdapter;

class PollAnswerTwoTextWatcher extends TextChangeAdapter {
    final UploadPollActivity activity;

    PollAnswerTwoTextWatcher(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        activity.answer2Button.setText(s);
    }
}
