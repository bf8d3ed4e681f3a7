/*
 * Click handler for the poll options. If the right remove button is visible, it copies the right
 * image's URI into the left image and resets slot 11. Otherwise it resets every option.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.net.Uri;
import android.view.View;

class PollOptionOneConfirmListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneConfirmListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.rightRemoveBtn.getVisibility() == View.VISIBLE) {
            Uri uri = activity.rightImage.getImageURI();
            activity.leftImage.setImageURI(uri);
            activity.resetOptionSlot(11);
        } else {
            activity.resetAllOptions();
        }

    }
}
