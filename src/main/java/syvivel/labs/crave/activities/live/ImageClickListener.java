/*
 * Opens the system picker for images on external storage. The pick returns to
 * LiveScheduleActivity's onActivityResult under request code 1, which that activity must match.
 */
package syvivel.labs.crave.activities.live;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    ImageClickListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent picker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(picker, 1);
    }
}
