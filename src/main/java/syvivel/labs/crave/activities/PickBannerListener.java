/*
 * Opens the same gallery picker as the avatar listener, but with editingCover set to false.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickBannerListener implements View.OnClickListener {

    PickBannerListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Must be set before starting, since request code 1 is shared with the avatar picker.
        activity.editingCover = false;
        Intent picker = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(picker, 1);
    }

    final EditProfileActivity activity;
}
