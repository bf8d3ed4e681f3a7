package syvivel.labs.crave.activities.uploadcontent;

import android.text.Editable;
import android.text.TextWatcher;

class PollAnswerTwoTextWatcher implements TextWatcher {
    final UploadPollActivity activity;

    PollAnswerTwoTextWatcher(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.answer2Button.setText(s.toString());
    }
}
