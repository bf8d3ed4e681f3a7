/*
 * Copies the first answer's text into its preview button as it is typed, so the button always
 * shows the current answer.
 */
package syvivel.labs.crave.activities.uploadcontent;

import syvivel.labs.crave.gif.TextChangeAdapter;

class PollAnswerOneTextWatcher extends TextChangeAdapter {
    final UploadPollActivity activity;

    PollAnswerOneTextWatcher(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        activity.answer1Button.setText(s);
    }
}
