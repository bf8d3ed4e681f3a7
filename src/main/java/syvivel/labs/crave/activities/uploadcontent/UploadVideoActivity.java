/*
 * Lets the user record or pick a video, previews it and posts it with a title and description.
 * startCapture and startPick launch the camera (request 40) or the gallery (request 20).
 * onUploadResult turns the returned data into a file through the upload helper and shows a playing
 * preview. onClearSelection removes the preview and, if a file was chosen, starts
 * UploadVideoService with it. Every failure path calls showRestoreComplete, which only finishes
 * the activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;

import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;
import syvivel.labs.crave.services.UploadVideoService;

public class UploadVideoActivity extends BaseUploadActivity {
    private EditText descriptionEdit;
    private EditText titleEdit;

    /**
     * Only sources 1 and 2 are accepted; any other value returns null, which callers must check
     * before starting it.
     */
    public static Intent createIntent(Context context, int source) {
        Intent intent = null;
        if ((1 == source) || (2 == source)) {
            intent = new Intent(context, UploadVideoActivity.class);
            intent.putExtra("source", source);
        }
        return intent;
    }

    private RelativeLayout mediaContainer;
    private RelativeLayout changeVideoButton;
    private TextView postButton;
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_video);

        mediaContainer = (RelativeLayout)findViewById(R.id.mediaUploadContainer);
        changeVideoButton = (RelativeLayout)findViewById(R.id.changeVideoButton);
        changeVideoButton.setOnClickListener(new VideoRefreshListener(this));

        descriptionEdit = (EditText) findViewById(R.id.editTextPost);
        titleEdit = (EditText)findViewById(R.id.editTextTitle);

        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new UploadVideoStartClick(this));

        ImageView postHomeButton = (ImageView) findViewById(R.id.btnBack);
        postHomeButton.setOnClickListener(new UploadVideoFinishClick(this));
    }

    @Override
    protected void startCapture() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no app can record video. In that case the screen
        // closes instead of launching an intent that nothing can handle.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, 40);
        } else {
            showRestoreComplete();
        }
    }

    @Override
    protected void startPick() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 20);
    }

    @Override
    protected void onUploadResult(int requestCode, Intent data) {
        // A missing helper, missing result data (for example when nothing was chosen) or a missing
        // container closes the screen.
        if ((null == getUploadHelper()) || (null == data) || (null == mediaContainer)) {
            showRestoreComplete();
            return;
        }

        videoFile = getUploadHelper().getFileFromIntent(data);
        if (null == videoFile) {
            showRestoreComplete();
            return;
        }
        showVideoPreview(videoFile);
    }

    @Override
    protected void onClearSelection() {
        // The preview is removed before either closing or posting.
        mediaContainer.removeAllViews();
        if (null == videoFile) {
            showRestoreComplete();
        }  else {
            // The title and description come from the form, with an empty notification text and
            // fixed true and false flags. A null intent closes the screen without posting.
            Intent intent = UploadVideoService.createIntent(this, videoFile, titleEdit.getText().toString(), descriptionEdit.getText().toString(), "", true, false);
            if (intent != null) {
                startService(intent);
                setResult(RESULT_OK);
                finish();
            } else {
                showRestoreComplete();
            }
        }
    }

    /**
     * Each call builds a fresh CardsVideoMedia with every social marker cleared and starts it
     * playing from the file path. The container is not cleared here, so each call adds one more
     * view.
     */
    private void showVideoPreview(File videoFile) {
        CardsVideoMedia newMedia = new CardsVideoMedia(this);
        newMedia.reset();
        newMedia.setExclusive(false);
        newMedia.setPrivate(false);
        newMedia.setArtistCommented(false);
        newMedia.setArtistReposted(false);
        newMedia.setArtistLiked(false);
        newMedia.getPlayer().setPlayWhenReady(true);
        newMedia.getPlayer().setVideo(videoFile.getPath());
        newMedia.getPlayer().startPlayer();
        newMedia.setCentered(false);
        mediaContainer.addView(newMedia);
    }

    /**
     * Despite its name, this does nothing but finish the activity.
     */
    private void showRestoreComplete() {
        finish();
    }

}
