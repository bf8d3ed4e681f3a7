/*
 * Collects one image for a post and starts the photo upload. The three entry points are
 * startCapture, startPick and handleCustomSource. onUploadResult turns the returned data for
 * request codes 10, 30 and 50 into a File through the upload helper and stores it in imageFile.
 * showSelectedImage then resizes that file, sizes the card to the resized copy and shows it.
 * onClearSelection later sends the original imageFile and both text fields to UploadPhotoService.
 * Wherever no file or intent can be produced, showRestoreComplete closes the activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;

import syvivel.labs.crave.customviews.mediaviews.CardsImageMedia;
import syvivel.labs.crave.services.UploadPhotoService;

/**
 * This activity is for the upload of Image content
 * It calls the UploadPhotoService to carry out the upload flow.
 */
public class UploadImageActivity extends BaseUploadActivity {
    private TextView postButton;
    private EditText postEditText;
    private EditText titleEditText;
    private RelativeLayout changeImageButton;
    private RelativeLayout mediaContainer;
    private File imageFile;
    private CardsImageMedia cardMedia;

    /**
     * Returns null for any source other than 1, 2 or 3, so callers must check the result before
     * starting it. A valid source is stored under the "source" extra.
     */
    public static Intent createIntent(Context context, int source) {
        Intent intent = null;
        if (1 == source || 2 == source || 3 == source) {

            intent = new Intent(context, UploadImageActivity.class);
            intent.putExtra("source", source);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);

        mediaContainer = (RelativeLayout) findViewById(R.id.mediaUploadContainer);

        // The container is emptied first, so the one CardsImageMedia built below is the only child
        // it holds.
        mediaContainer.removeAllViews();

        cardMedia = new CardsImageMedia(this);
        // The card is reset, every flag is set to false and the title is cleared, so the preview
        // starts with none of these set.
        cardMedia.reset();
        cardMedia.setExclusive(false);
        cardMedia.setPrivate(false);
        cardMedia.setArtistCommented(false);
        cardMedia.setArtistReposted(false);
        cardMedia.setArtistLiked(false);
        cardMedia.setTitle(null);

        mediaContainer.addView(cardMedia);

        postEditText = (EditText) findViewById(R.id.editTextPost);
        titleEditText = (EditText) findViewById(R.id.editTextTitle);
        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new UploadImageSaveClick(this));

        changeImageButton = (RelativeLayout) findViewById(R.id.changeImageButton);
        changeImageButton.setOnClickListener(new UploadImageRemoveClick(this));

        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new UploadImageCancelClick(this));

        // The title field is hidden, but onClearSelection still reads it, so the title sent to the
        // service is whatever text this hidden field holds.
        titleEditText.setVisibility(View.GONE);
    }

    @Override
    protected void startCapture() {
        requestPermission(1, new UploadImagePickerCallback(this));
    }

    @Override
    protected void startPick() {
        // Request code 10 is the case onUploadResult resolves through getFileFromIntent.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
    }

    @Override
    protected void handleCustomSource() {

        // A null search intent closes the activity. Otherwise the pick comes back under request
        // code 50.
        Intent searchIntent = getUploadHelper().createImageSearchIntent();
        if (searchIntent != null) {
            startActivityForResult(searchIntent, 50);
        } else {
            showRestoreComplete();
        }

    }

    @Override
    protected void onUploadResult(int requestCode, Intent data) {
        // If either the helper or the container is null, the result is dropped silently and the
        // activity stays open.
        if (getUploadHelper() != null) {
            if (mediaContainer != null) {
                switch (requestCode) {
                    case 30:
                        // Code 30 takes the path the helper already holds rather than anything in
                        // data, so data may be null in this case.
                        if (!TextUtils.isEmpty(getUploadHelper().getImagePath())) {
                            imageFile = new File(getUploadHelper().getImagePath());
                            showSelectedImage(imageFile);
                        }
                        break;
                    case 10:
                        if (data != null) {
                            imageFile = getUploadHelper().getFileFromIntent(data);
                            showSelectedImage(imageFile);
                        }
                        break;
                    case 50:
                        // An empty file name skips the display step and leaves imageFile as it
                        // was.
                        if (!TextUtils.isEmpty(getUploadHelper().getImageSearchFileName(data))) {
                            imageFile = new File(getUploadHelper().getImageSearchFileName(data));
                            showSelectedImage(imageFile);
                        }
                        break;
                    default:
                        // Any request code other than 10, 30 or 50 closes the activity.
                        showRestoreComplete();
                        break;
                }
            }
        }
    }

    @Override
    protected void onClearSelection() {

        // The intent carries the original imageFile, not the resized copy shown in the card, and
        // imageFile is still null if nothing was picked. A null intent closes the screen without
        // uploading.
        Intent intent = UploadPhotoService.buildIntent(this, imageFile, titleEditText.getText().toString(), postEditText.getText().toString(), null, false);

        if (intent != null) {
            startService(intent);
            // RESULT_OK is set before finish so the caller can tell the post was handed to the
            // service.
            setResult(RESULT_OK);
            finish();
        } else {
            showRestoreComplete();
        }
    }

    /**
     * This is the exit for every failure path. It sets no result, so the caller receives the
     * default cancelled result.
     */
    final void showRestoreComplete() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Displays a resized image ready for upload.
     */
    private void showSelectedImage(File takenFile) {
        //resize the image
        File savedImageTargetFile = syvivel.labs.crave.gif.BitmapHandler.resizeToFile(takenFile);
        // A null from resizeToFile means there is no usable image, so the activity closes instead
        // of showing an empty card.
        if (savedImageTargetFile == null) {
            showRestoreComplete();
        } else {
            //dynamically set the height of the image card to match the aspect ratio of the resized image
            int[] dimensions = syvivel.labs.crave.gif.Helpers.getImageSize(savedImageTargetFile);
            // The card is resized before the image is set, so it already has the target height
            // when the picture arrives.
            cardMedia.adjustContainerHeight(dimensions[0], dimensions[1]);
            //set the image in the cardView
            cardMedia.setImageFile(savedImageTargetFile);
        }
    }
}
