/*
 * Opens the gallery image picker with editingCover set to true.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickAvatarListener implements View.OnClickListener {

    PickAvatarListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before launch; both pickers use request code 1, so this flag is the only difference
        // between the two requests.
        activity.editingCover = true;
        Intent picker = new Intent(Intent.ACTION_PICK,
               MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(picker, 1);
    }

     final EditProfileActivity activity;
}
