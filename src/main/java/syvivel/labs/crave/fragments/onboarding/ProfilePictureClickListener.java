/*
 * When the profile picture is tapped, opens the system picker for images in external storage.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ProfilePictureClickListener implements View.OnClickListener {
    final SignUpFormFragment signUpForm;

    ProfilePictureClickListener(SignUpFormFragment signUpForm) {
        this.signUpForm = signUpForm;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The pick returns to the fragment's onActivityResult under request code 1, which that
        // method has to match.
        signUpForm.startActivityForResult(intent, 1);
    }
}
