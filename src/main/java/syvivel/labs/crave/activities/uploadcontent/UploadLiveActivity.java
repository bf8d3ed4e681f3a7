/*
 * Works on a live video post identified by the content and media ids passed in through
 * createIntent. onCreate fills the title with the default title. onPostCreate shows a saved live
 * thumbnail, or a default picture when there is none. A gallery pick replaces the thumbnail
 * through onUploadResult. submitEdit reads the extras and fields, starts EditVideoService and
 * closes the screen. startCapture and onClearSelection do nothing here.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.rey.material.widget.CheckBox;

import java.io.File;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.customviews.MediaUploadContainer;
import syvivel.labs.crave.services.EditVideoService;

/**
 * This activity is for editing the details of a live video post.
 * It calls the EditVideoService to carry out the update.
 */
public class UploadLiveActivity extends BaseUploadActivity {
    private MediaUploadContainer mediaContainer;
    private EditText titleEditText;
    private EditText descriptionEditText;
    private TextView postButton;
    private RelativeLayout imageLayout;
    private CheckBox premiumCheckBox;
    private File thumbnailFile;
    private LinearLayout premiumLine;

    /**
     * Returns null only when both ids are empty, so one id is enough to open the screen.
     * submitEdit, however, needs both extras to be non-null before it sends anything.
     */
    public static Intent createIntent(Context context, String contentId, String mediaId, String defaultTitle) {
        Intent intent = null;

        if (!TextUtils.isEmpty(contentId) || !TextUtils.isEmpty(mediaId)){
            intent = new Intent(context, UploadLiveActivity.class);
            intent.putExtra("content_id", contentId);
            intent.putExtra("media_id", mediaId);
            intent.putExtra("default_title", defaultTitle);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_live);

        String defaultTitle = getIntent().getStringExtra("default_title");

        mediaContainer = (MediaUploadContainer) findViewById(R.id.mediaUploadContainer);

        premiumCheckBox = (CheckBox) findViewById(R.id.premiumCheckBox);
        premiumCheckBox.setChecked(false);

        /*
         * Setup post button
         */
        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new UploadLiveStartListener(this));


        // When the server has premium off, the premium row and its separator are hidden.
        // premiumLine is looked up only in this branch.
        if(!ServerConfiguration.getInstance().isPremiumEnabled()) {
           premiumLine = (LinearLayout) findViewById(R.id.premium_line);
           View separator = (View) findViewById(R.id.separator1);
           premiumLine.setVisibility(View.GONE);
           separator.setVisibility(View.GONE);

        }


        titleEditText = (EditText) findViewById(R.id.titleEditText);
        // A null default title leaves the field empty.
        titleEditText.setText(defaultTitle);


        descriptionEditText = (EditText) findViewById(R.id.descriptionEditText);

        imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        imageLayout.setOnClickListener(new UploadLiveChooseListener(this));

        View stopButtonLayout = findViewById(R.id.btnSave);

        stopButtonLayout.setOnClickListener(new UploadLiveStopListener(this));
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        // Looks for live_thumb.jpg in the public Pictures directory. If present, it becomes both
        // the preview and the file sent on submit. If not, the default drawable is shown and
        // thumbnailFile stays null until the user picks an image.
        File thumbImage = new File(storageDir.getPath() + "/live_thumb.jpg");
        if (thumbImage.exists()) {
            mediaContainer.setPhoto(thumbImage);
            thumbnailFile = thumbImage;
        } else {
            mediaContainer.setPhoto(R.drawable.live_post_default_image);
        }
    }

    @Override
    protected void startCapture() {

    }
    @Override
    protected void startPick() {
        // Clears the inherited sourcePending flag, then opens the gallery under request code 10.
        sourcePending = false;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
    }
    @Override
    protected void onUploadResult(int requestCode, Intent data) {
        // The request code is not checked, so every result delivered here is read as a picked
        // image. A null file keeps the current preview.
        thumbnailFile = getUploadHelper().getFileFromIntent(data);
        if(thumbnailFile != null) {
            mediaContainer.setPhoto(thumbnailFile);
        }
    }

    @Override
    protected void onClearSelection() {

    }
    /**
     * Sends the edited title, description and thumbnail of the live video to the EditVideoService.
     */
    void submitEdit(boolean adultContent) {
        String contentId = getIntent().getStringExtra("content_id");
        String mediaId = getIntent().getStringExtra("media_id");


        // If either id is null, the method returns with no feedback and the screen stays open.
        if (contentId != null && mediaId != null) {

            boolean premiumContent = false;
            if (premiumCheckBox != null) {
                // Premium is sent only when the box is checked and the server has premium enabled,
                // so a hidden row can never mark content premium.
                premiumContent = premiumCheckBox.isChecked() && ServerConfiguration.getInstance().isPremiumEnabled();
            }

            Intent intent = EditVideoService.buildIntent(this, contentId, mediaId, thumbnailFile, titleEditText.getText().toString(), descriptionEditText.getText().toString(), premiumContent, adultContent);

            // A null intent also leaves the screen open. No result code is set before finish.
            if (intent != null) {
                startService(intent);
                finish();
            }
        }



    }
}
