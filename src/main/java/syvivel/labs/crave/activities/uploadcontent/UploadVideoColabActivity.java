/*
 * Builds the post form for a video collaboration from intent extras: the segments, slot count,
 * segment timings, an optional entity id, a thumbnail path and a default title. A croppable cover
 * image sits in the artist layout, or in the fan layout when the entity is found in EntityCache.
 * showImageFile and showImageUri display a picture and hide the source buttons;
 * showRestoreComplete reverses that. Pictures from request 30 (the mediaHelper path), 40 (gallery)
 * and 50 (image search) return through onActivityResult, are resized by BitmapHandler and shown.
 * cacheCroppedImage saves the visible crop as a numbered JPEG in the cache; the click and touch
 * listeners are constructed with this activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;
import com.logging.util.LogHelper;
import com.rey.material.widget.CheckBox;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.customviews.ToggleScrollView;
import syvivel.labs.crave.customviews.TouchCropImageView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.VideoUtils;
import syvivel.labs.crave.gif.CameraHelper;

public class UploadVideoColabActivity extends UploadBaseActivity {

    /**
     * The counter is static, so it is shared by every instance in the process and keeps crop file
     * names distinct. It grows on every cacheCroppedImage call, even when saving fails.
     */
    private static int imageCounter = 0;
    ImageView removeButton;
    private View imageDiv;
    private View hexOverlay;
    private View changeImageButtons;
    private boolean fanMode;

    /**
     * Stored by pickImageFromGallery and launchSlotPicker to remember which slot an image is for;
     * this class does not read it itself.
     */
    int selectedSlot;
    EditText titleEdit;
    TouchCropImageView cropImageView;
    CameraHelper mediaHelper;
    CheckBox premiumCheckBox;
    private LinearLayout premiumLine;
    EditText notificationEdit;
    ToggleScrollView scrollView;

    public static Intent createIntent(Context context, boolean fanMode, ArrayList<VideoColabSegment> videos,
                                      int slots, String segmentStartPositions, String segmentDurations,
                                      String entityId, String thumbnail, String title) {
        Intent intent = null;
        // An empty segment list is logged and gives a null intent. A null list would throw here
        // before any check.
        if (videos.isEmpty()) {
            LogHelper.log(1, "VideoCollab", "Video segments null.");
        } else {
            intent = new Intent(context, UploadVideoColabActivity.class);
            intent.putParcelableArrayListExtra("videos", videos);
            intent.putExtra("slots", slots);
            intent.putExtra("positions", segmentStartPositions);
            intent.putExtra("durations", segmentDurations);
            intent.putExtra("entity_id", entityId);
            intent.putExtra("entity_id", entityId);
            intent.putExtra("mode", fanMode);
            intent.putExtra("def_title", title);
            intent.putExtra("vid_thumb", thumbnail);
            LogHelper.log(1, "VideoCollab", "Returning intent.");
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_colab);
        fanMode = getIntent().getBooleanExtra("mode", false);

        LogHelper.log(1, "VideoCollab", "Fan mode = " + fanMode);

        mediaHelper = new CameraHelper(this);

        imageDiv = findViewById(R.id.imageDiv);
        scrollView = (ToggleScrollView)findViewById(R.id.toggleScrllView);

        premiumLine = (LinearLayout)findViewById(R.id.premium_line);
        premiumCheckBox = (CheckBox)findViewById(R.id.premiumCheckBox);

        titleEdit = (EditText)findViewById(R.id.titleEditText);
        titleEdit.setText(getIntent().getStringExtra("def_title"));
        LogHelper.log(1, "VideoCollab", "Title = " + getIntent().getStringExtra("def_title"));
        // Premium always starts unchecked.
        premiumCheckBox.setChecked(false);

        // The premium row and its separator are shown only to members, and only when the server
        // configuration enables premium.
        if (!CraveApplication.isCurrentUserMember() || !ServerConfiguration.getInstance().isPremiumEnabled()) {
            premiumLine.setVisibility(View.GONE);
            findViewById(R.id.premium_separator).setVisibility(View.GONE);
        }

        notificationEdit = (EditText) findViewById(R.id.notificationEditText);
        View separator = findViewById(R.id.separator1);
        if (CraveApplication.isCurrentUserMember()) {
            notificationEdit.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        } else {
            notificationEdit.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

        View artistLayout = findViewById(R.id.artistLayout);
        String entityId = getIntent().getStringExtra("entity_id");
        // When the entity is cached, the fan layout replaces the artist layout and artistLayout is
        // reassigned. The overlay, crop view and change buttons below are then looked up in the
        // fan layout. An id with no cached entity keeps the artist layout.
        if (null != entityId) {
            LogHelper.log(1, "VideoCollab", "Entity id = " + entityId);
            StreamEntity entity = EntityCache.getItem(entityId);
            if (null != entity) {
                artistLayout.setVisibility(View.INVISIBLE);
                artistLayout = findViewById(R.id.fanLayout);
                artistLayout.setVisibility(View.VISIBLE);

                // The cast assumes the cached entity's media is a Collab.
                Collab collab = (Collab) entity.getMedia();
                ImageView artistImage = (ImageView) artistLayout.findViewById(R.id.aritst_image);
                if (!TextUtils.isEmpty(collab.getThumbnail())) {
                    Picasso.with(this).load(collab.getThumbnail()).into(artistImage);
                }
            }
        }

        hexOverlay = artistLayout.findViewById(R.id.hex_overlay);
        cropImageView = (TouchCropImageView) artistLayout.findViewById(R.id.image);
        cropImageView.setOnTouchListener(new UploadColabScrollTouch(this));

        // This must run before showRestoreComplete, showImageFile or showImageUri, which use the
        // removeButton and changeImageButtons fields assigned there.
        setupChangeButtons(artistLayout);

        // With an entity id the screen starts empty, showing the source buttons. The thumbnail
        // branches below may show an image again.
        if (null != entityId) {
            showRestoreComplete();
        }

        setupButtons();

        LogHelper.log(1, "VideoCollab", "Checking default thumb");
        // Priority: fan mode with a thumbnail path makes a thumbnail from that video file;
        // otherwise a member with a path does the same; otherwise, outside fan mode, the bundled
        // default image is used. Example: a non-member, not in fan mode, with a path gets the
        // default image. Fan mode without a path shows nothing.
        if (fanMode && (!TextUtils.isEmpty(getIntent().getStringExtra("vid_thumb")))) {
            String thumb = getIntent().getStringExtra("vid_thumb");
            LogHelper.log(1, "VideoCollab", "Thumb = " + thumb);
            File vidThumb = VideoUtils.createThumbnail(this, new File(thumb));
            if (null != vidThumb) {
                showImageFile(vidThumb);
            }

        } else if (CraveApplication.isCurrentUserMember() && (!TextUtils.isEmpty(getIntent().getStringExtra("vid_thumb")))) {
            String thumb = getIntent().getStringExtra("vid_thumb");
            LogHelper.log(1, "VideoCollab", "Thumb = " + thumb);
            File vidThumb = VideoUtils.createThumbnail(this, new File(thumb));
            if (null != vidThumb) {
                showImageFile(vidThumb);
            }
        } else if (!fanMode) {
            LogHelper.log(1, "VideoCollab", "Getting default image uri");
            // The default image is addressed by resource name through an android.resource URI.
            showImageUri(Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "video_collab_default"));
        }
        LogHelper.log(1, "VideoCollab", "End onCreate()");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File image;
        switch (requestCode) {
            case 30:
                // The resultCode is not consulted, so each case depends only on the path or data
                // actually being present. A resize that returns null leaves the current picture
                // unchanged.
                if (!TextUtils.isEmpty(mediaHelper.getImagePath())) {
                    image = BitmapHandler.resizeToFile(new File(mediaHelper.getImagePath()));
                    if (image != null) {
                        showImageFile(image);
                    }
                }
                break;
            case 40:
                if (null != data) {
                    File imageFile = mediaHelper.getFileFromIntent(data);
                    if (null != imageFile) {
                        image = BitmapHandler.resizeToFile(imageFile);
                        if (image != null) {
                            showImageFile(image);
                        }
                    }
                }
                break;
            case 50:
                // The file name is derived from the result data twice, once to test it and once to
                // open it.
                if (!TextUtils.isEmpty(mediaHelper.getImageSearchFileName(data))) {
                    image = BitmapHandler.resizeToFile(new File(mediaHelper.getImageSearchFileName(data)));
                    if (image != null) {
                        showImageFile(image);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Differs from showImageUri only in how the picture is loaded. Both leave the screen in the
     * same state as showPreview.
     */
    private void showImageFile(File imageFile) {
        removeButton.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
        cropImageView.setImageURI(Uri.fromFile(imageFile));
        hexOverlay.setVisibility(View.VISIBLE);
        changeImageButtons.setVisibility(View.INVISIBLE);
    }

    private void showImageUri(Uri uri) {
        removeButton.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
        cropImageView.setImageURI(uri);
        hexOverlay.setVisibility(View.VISIBLE);
        changeImageButtons.setVisibility(View.INVISIBLE);
    }

    private void setupChangeButtons(View view) {
        changeImageButtons = view.findViewById(R.id.change_image_buttons);
        View searchButton = changeImageButtons.findViewById(R.id.search_btn);
        searchButton.setOnClickListener(new UploadColabTabClick(this));
        View cameraButton = changeImageButtons.findViewById(R.id.camera_btn);
        cameraButton.setOnClickListener(new UploadColabAccessClick(this));
        View galleryButton = changeImageButtons.findViewById(R.id.gallery_btn);
        galleryButton.setOnClickListener(new UploadColabRetryClick(this));

        removeButton = (ImageView)view.findViewById(R.id.remove_btn);
        removeButton.setOnClickListener(new UploadColabToggleClick(this));
    }

    final void showRestoreComplete() {
        removeButton.setVisibility(View.GONE);
        cropImageView.setVisibility(View.INVISIBLE);
        hexOverlay.setVisibility(View.INVISIBLE);
        changeImageButtons.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the image state without loading a new picture, so the crop view keeps whatever it
     * last showed.
     */
    final void showPreview() {
        removeButton.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
        hexOverlay.setVisibility(View.VISIBLE);
        changeImageButtons.setVisibility(View.INVISIBLE);
    }

    private void setupButtons() {
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new UploadColabCancelClick(this));

        TextView btnPost = (TextView) findViewById(R.id.btnPost);
        btnPost.setOnClickListener(new UploadColabSubmitClick(this));
    }

    /**
     * Saves the crop as poll_image_N.jpg in the POLLTMP cache folder, e.g. the third call in the
     * process writes poll_image_3.jpg. It returns null when the folder cannot be created, the crop
     * view has no image or the JPEG save fails.
     */
    File cacheCroppedImage(TouchCropImageView cropImageView) {
        File outputImageFile = null;
        final String outputDir = this.getCacheDir() + "/POLLTMP/";
        imageCounter++;
        File outputDirSet = new File(outputDir);

        // mkdir creates only the last folder level; this works because the cache directory already
        // exists.
        if (outputDirSet.exists() || outputDirSet.mkdir()) {
            if (cropImageView.getImageURI() != null) {
                Bitmap loadedImage = cropImageView.cropVisibleArea();
                final String outputImagePath = "poll_image_" + imageCounter + ".jpg";
                outputImageFile = new File(outputDirSet, outputImagePath);
                Boolean fileSaved = Helpers.saveBitmapAsJpeg(loadedImage, outputImageFile);
                if (fileSaved == false) {
                    outputImageFile = null;
                }
            }
        }
        return outputImageFile;
    }

    void showError(String error) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.error_title_oops);
        builder.content(error);
        builder.positiveText(R.string.error_ok);
        MaterialDialog dialog = builder.build();
        dialog.show();
    }
    /**
     * The slot choice goes ahead only through the permission callback, which receives the slot
     * number.
     */
    void openSlotChoice(final int slot) {
        requestPermission(1, new UploadColabPickerCallback(this, slot));
    }

    void pickImageFromGallery(int position) {
        selectedSlot = position;
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns as request 40 and is handled by the second case of
        // onActivityResult.
        startActivityForResult(intent, 40);
    }

    final void launchSlotPicker(final int slot) {
        selectedSlot = slot;
        Intent intent = mediaHelper.createImageSearchIntent();
        if (null != intent) {
            startActivityForResult(intent, 50);
        } else {
            // If mediaHelper cannot build a search intent, the whole screen closes rather than
            // just skipping the search.
            finish();
        }
    }
}
