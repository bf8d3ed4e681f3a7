/*
 * Click listener that asks UploadVideoColabActivity to launch its slot picker with the fixed
 * argument 11.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadColabTabClick implements View.OnClickListener {

    final UploadVideoColabActivity activity;

    UploadColabTabClick(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.launchSlotPicker(11);
    }
}
