/*
 * Click listener that asks UploadVideoColabActivity to open its slot choice with the fixed
 * argument 11.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadColabAccessClick implements View.OnClickListener {

    final UploadVideoColabActivity activity;

    UploadColabAccessClick(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSlotChoice(11);
    }


}
