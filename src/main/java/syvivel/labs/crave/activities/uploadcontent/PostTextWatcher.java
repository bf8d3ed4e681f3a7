package syvivel.labs.crave.activities.uploadcontent;

import android.text.Editable;
import android.text.TextWatcher;

class PostTextWatcher implements TextWatcher {
    final UploadTextActivity activity;

    PostTextWatcher(UploadTextActivity activity) {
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
        boolean hasText = s.toString().trim().length() > 0;
        activity.postButton.setEnabled(hasText);
        activity.postButton.setAlpha(hasText ? 1f : .5f);
    }
}
