/*
 * Submit handler for a collab video upload. It validates the screen, caches the cropped image, and
 * gathers the caption, description and the launching intent's extras. It then builds an intent for
 * one of two upload services: a cached entity with media selects the completion service, and
 * otherwise a new collab upload is built. A started service finishes with RESULT_OK, while a null
 * intent shows an error and finishes.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.io.File;
import java.util.ArrayList;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.services.UploadColabCompleteService;
import syvivel.labs.crave.services.UploadColabService;
import syvivel.labs.crave.gif.EntityCache;

class UploadColabSubmitClick implements View.OnClickListener {

    final UploadVideoColabActivity activity;

    UploadColabSubmitClick(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A gone remove button and an image view without a URI each show an error and return
        // before any file is cached.
        if (activity.removeButton.getVisibility() == View.GONE) {
            activity.showError(activity.getResources().getString(R.string.upload_vidcollab_error));
            return;
        } else if (activity.cropImageView.getImageURI() == null) {
            activity.showError(activity.getResources().getString(R.string.general_request_error));
            return;
        }

        // Get the cropped image file
        File croppedImage = activity.cacheCroppedImage(activity.cropImageView);

        // Get the caption
        String caption = activity.titleEdit.getText().toString();
        String description = ((EditText) (activity.findViewById(R.id.descriptionEditText))).getText().toString();
        // Get the necessary details
        int selectedSlot = activity.getIntent().getIntExtra("slots", 0);
        ArrayList returnedMedia = activity.getIntent().getParcelableArrayListExtra("videos");
        String positions = activity.getIntent().getStringExtra("positions");
        String durations = activity.getIntent().getStringExtra("durations");
        String entityId = activity.getIntent().getStringExtra("entity_id");
        String mediaId = null;
        // mediaId stays null when there is no entity id or the cache has no such entity. In that
        // case UploadColabService is chosen below.
        if (entityId != null) {
            StreamEntity streamEntity = EntityCache.getItem(entityId);
            if (streamEntity != null)
                mediaId = streamEntity.getMedia().getId();
        }

        Intent colabIntent;
        if (mediaId == null)
            colabIntent = UploadColabService.buildIntent(activity, croppedImage, selectedSlot, returnedMedia, positions, durations, caption, description, activity.notificationEdit.getText().toString(), true, activity.premiumCheckBox.isChecked());
        else
            colabIntent = UploadColabCompleteService.buildIntent(activity, croppedImage, mediaId, returnedMedia, caption, true, activity.premiumCheckBox.isChecked());
        // Start the upload service
        if (colabIntent != null) {
            activity.startService(colabIntent);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showError(activity.getResources().getString(R.string.general_request_error));
            activity.finish();
        }
    }
}
