/*
 * Submit handler that ignores clicks while the editor text is empty and otherwise calls the text
 * screen's showRestoreComplete.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class TextSubmitListener implements View.OnClickListener {
    final UploadTextActivity activity;

    TextSubmitListener(UploadTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!(activity.textEditor.getText().toString().length() > 0))
            return;

        activity.showRestoreComplete();
    }
}
