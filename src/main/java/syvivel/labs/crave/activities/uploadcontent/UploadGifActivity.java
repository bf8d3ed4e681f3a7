/*
 * Lets the user choose a GIF through GifSearchActivity, preview it, and add a title, a description
 * and, for members, a notification text, then hands it all to UploadGifService. onCreate places
 * one CardsGifMedia with cleared indicators in the media container and routes the post, back and
 * change buttons to onClick. The search result returns in onUploadResult under request code 60.
 * There showGif resizes the file and records its width and height, which onClearSelection passes
 * to the service along with the file and texts. Capture and pick are left empty here.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.io.File;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.GifSearchActivity;
import syvivel.labs.crave.customviews.mediaviews.CardsGifMedia;
import syvivel.labs.crave.services.UploadGifService;
import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.Helpers;

public class UploadGifActivity extends BaseUploadActivity implements View.OnClickListener {

    private File gifFile;

    private CardsGifMedia gifMedia;
    private EditText titleEditText;
    private EditText descriptionEditText;
    private EditText notificationEditText;
    private View postButton;
    private View backButton;
    private View changeGifButton;
    private ViewGroup mediaContainer;

    private int gifWidth;
    private int gifHeight;

    /**
     * Only source 3 gives an intent; any other value returns null, so callers must check before
     * starting.
     */
    public static Intent createIntent(Context context, int source) {
        Intent intent = null;

        if (3 == source) {
            intent = new Intent(context, UploadGifActivity.class);
            intent.putExtra("source", source);
        }

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_gif);

        mediaContainer = (ViewGroup) findViewById(R.id.activity_upload_gif_media_upload_container);

        mediaContainer.removeAllViews();
        gifMedia = new CardsGifMedia(this);

        gifMedia.resetIndicators();
        gifMedia.setExclusive(false);
        gifMedia.setPrivate(false);
        gifMedia.setArtistCommented(false);
        gifMedia.setArtistReposted(false);
        gifMedia.setArtistLiked(false);
        gifMedia.setTitle(null);
        mediaContainer.addView(gifMedia);

        titleEditText = (EditText) findViewById(R.id.activity_upload_gif_edit_title);
        descriptionEditText = (EditText) findViewById(R.id.activity_upload_gif_edit_description);
        postButton = findViewById(R.id.activity_upload_gif_button_post);
        backButton = findViewById(R.id.activity_upload_gif_button_back);
        changeGifButton = findViewById(R.id.activity_upload_gif_button_change_gif);
        postButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        changeGifButton.setOnClickListener(this);

        notificationEditText = (EditText) findViewById(R.id.notificationEditText);
        View notificationSeperator = findViewById(R.id.notificationSeparator);

        // The notification field and its separator show only for members. Its text is still read
        // and sent for non-members, along with the member flag.
        if (CraveApplication.isCurrentUserMember()) {
            notificationEditText.setVisibility(View.VISIBLE);
            notificationSeperator.setVisibility(View.VISIBLE);
        } else {
            notificationEditText.setVisibility(View.GONE);
            notificationSeperator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is the one listener for all three buttons, so the click is routed by view
        // id.
        switch (v.getId()) {
            case R.id.activity_upload_gif_button_post:
                onClearSelection();
                break;
            case R.id.activity_upload_gif_button_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.activity_upload_gif_button_change_gif:
                // Changing the GIF opens the same search as the first pick, under request code 60.
                handleCustomSource();
                break;

        }
    }

    @Override
    protected void startCapture() {
        // NA
    }

    @Override
    protected void startPick() {
        // NA
    }

    @Override
    protected void handleCustomSource() {
        Intent intent = new Intent(this, GifSearchActivity.class);
        startActivityForResult(intent, 60);
    }

    @Override
    protected void onUploadResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 60:
                if (data != null) {
                    // The search result carries the chosen path under "FileName". A missing or
                    // empty value keeps the current GIF.
                    String fileName = data.getStringExtra("FileName");
                    if (!TextUtils.isEmpty(fileName)) {
                        gifFile = new File(fileName);
                        showGif(gifFile);
                    }
                }
                break;
        }
    }

    @Override
    protected void onClearSelection() {
        // Before any GIF is chosen, gifFile is null and both sizes are 0. The screen closes with
        // RESULT_OK only when the builder returns an intent; otherwise it stays open.
        Intent intent = UploadGifService.buildIntent(this, gifFile, gifWidth, gifHeight, titleEditText.getText().toString(),
                descriptionEditText.getText().toString(), notificationEditText.getText().toString(), CraveApplication.isCurrentUserMember());

        if (intent != null) {
            this.startService(intent);
            setResult(RESULT_OK);
            finish();
        }
    }


    private void showGif(File gifFile) {
        // A failed resize closes the screen. The field keeps the unresized file, while the preview
        // and the recorded width and height come from the resized one.
        gifFile = BitmapHandler.resizeToFile(gifFile);
        if (gifFile == null)
            finish();
        else {
            int[] rs = Helpers.getImageSize(gifFile);
            gifWidth = rs[0];
            gifHeight = rs[1];
            gifMedia.adjustHeight(rs[0], rs[1]);
            gifMedia.setGifFile(gifFile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
