/*
 * Lets the signed-in user edit profile text fields, replace the profile picture or cover photo,
 * and reach a menu of account links. onCreate fills the two images from the current UserSession
 * and the text fields from the intent extras that newIntent writes. A picked image comes back with
 * request code 1 and goes to CropImageIntent, as a square for the picture or at 15:10 for the
 * cover, chosen by editingCover. The cropped file is then uploaded through onFollowResult. Server
 * responses are handed to callback objects that receive this activity and can call its
 * package-private methods. The dialog field holds whichever dialog was built last: the logout
 * confirmation or the logout progress dialog.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.UserSession;
import syvivel.labs.crave.customviews.ProfileUserImage;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.requests.LogoutRequest;
import syvivel.labs.crave.network.requests.UpdateCoverPhotoRequest;
import syvivel.labs.crave.network.requests.UpdateProfilePictureRequest;
import syvivel.labs.crave.network.requests.UpdateProfileRequest;
import syvivel.labs.crave.network.response.EditProfileResponse;
import syvivel.labs.crave.gif.CropImageIntent;
import syvivel.labs.crave.gif.PathImageCache;

public class EditProfileActivity extends CraveActivity {

    private ProfileUserImage profileImage;

    private ImageView coverImage;

    private EditText firstNameEdit;

    private EditText lastNameEdit;

    private EditText locationEdit;

    private EditText emailEdit;

    private EditText bioEdit;

    private TextView coverEditButton;

    private TextView pictureEditButton;

    private String pictureUrl;
    private String coverUrl;

    /**
     * Incremented before every crop so each crop writes to its own cache file. It starts at 1, so
     * the first crop is written to syvivel_profile_cropped2, the next to syvivel_profile_cropped3,
     * and so on.
     */
    private int cropCounter = 1;

    /**
     * Read once when the pick result arrives and again when the crop result arrives. It must keep
     * the same value across both steps, or the crop shape and the upload target will not match.
     */
    boolean editingCover = false;

    LinearLayout settingsLayout;
    LinearLayout logoutLayout;
    LinearLayout subscriptionsLayout;
    LinearLayout supportLayout;
    LinearLayout blockedLayout;
    LinearLayout legalLayout;
    UserSession userSession;

    MaterialDialog dialog;

    /**
     * Returns null when user is null, so callers must check before starting the activity. The
     * extra keys written here are the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, UserProfile user) {

        Intent intent = null;
        if (user != null) {
            intent = new Intent(context, EditProfileActivity.class);
            intent.putExtra("first_name", user.getFirstName());
            intent.putExtra("last_name", user.getLastName());
            intent.putExtra("picture_url", user.getPicture());
            intent.putExtra("bio", user.getBio());
            intent.putExtra("email", user.getEmail());
            intent.putExtra("location", user.getLocation());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        userSession = CraveApplication.getCurrentUser();

        // The images come from the live session, while the text fields come from the launching
        // intent's extras.
        pictureUrl = userSession.getPicture();
        coverUrl = userSession.getCoverPhoto();

        coverImage = (ImageView) findViewById(R.id.imgCover);
        profileImage = (ProfileUserImage) findViewById(R.id.imgPicture);

        // The premium badge shows only when the user is premium and the server configuration also
        // has premium enabled. If either is false, there is no badge.
        boolean showBadge =
                userSession.getProfile().isPremium() && ServerConfiguration.getInstance().isPremiumEnabled();
        profileImage.setPremium(showBadge);

        firstNameEdit = (EditText) findViewById(R.id.editFirstName);
        lastNameEdit = (EditText) findViewById(R.id.editLastName);
        locationEdit = (EditText) findViewById(R.id.editLocation);
        emailEdit = (EditText) findViewById(R.id.editEmail);
        bioEdit = (EditText) findViewById(R.id.editOneLiner);

        firstNameEdit.clearFocus();
        lastNameEdit.clearFocus();
        emailEdit.clearFocus();
        locationEdit.clearFocus();
        bioEdit.clearFocus();

        coverEditButton = (TextView) findViewById(R.id.txtEditCover);
        coverEditButton.setOnClickListener(new PickAvatarListener(this));
        pictureEditButton = (TextView) findViewById(R.id.txtEditPicture);
        pictureEditButton.setOnClickListener(new PickBannerListener(this));

        loadProfilePicture(pictureUrl);
        loadCoverImage(coverUrl);

        // Reads the keys written by newIntent. A key that is absent yields null, which leaves the
        // field empty.
        Bundle extras = getIntent().getExtras();
        firstNameEdit.setText(extras.getString("first_name"));
        lastNameEdit.setText(extras.getString("last_name"));
        emailEdit.setText(extras.getString("email"));
        locationEdit.setText(extras.getString("location"));
        bioEdit.setText(extras.getString("bio"));

        // A value stored as the literal text "null" is shown as an empty field. This applies to
        // location, email and both names; bio is not checked.
        if ("null".equals(locationEdit.getText().toString())) locationEdit.setText("");
        if ("null".equals(emailEdit.getText().toString())) emailEdit.setText("");
        if ("null".equals(lastNameEdit.getText().toString())) lastNameEdit.setText("");
        if ("null".equals(firstNameEdit.getText().toString())) firstNameEdit.setText("");

        setupMenuLayouts();

        TextView sendButton = (TextView) findViewById(R.id.btnSave);
        sendButton.setOnClickListener(new ProfileMediaClickListener(this));
        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected String getTagName() {
        return "EditProfileActivity";
    }

    /**
     * Request code 1 is the image pick; its Uri goes to the crop step whose shape matches
     * editingCover. A pick that does not return RESULT_OK does nothing. The crop's own request
     * code passes every result code on to handleCropResult.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result for pick picture
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (editingCover) {
                cropCoverImage(intent.getData());
            } else {
                cropProfilePicture(intent.getData());
            }
        }
        // Result for crop picture
        else if (requestCode == 6709) {
            handleCropResult(resultCode, intent);
        }
    }

    /**
     * The profile picture is cropped square. The output is a new file in the external cache
     * directory, named with the freshly incremented counter.
     */
    private void cropProfilePicture(Uri tempPictureUri) {
        cropCounter++;
        CropImageIntent.create(tempPictureUri,
                Uri.fromFile(new File(getExternalCacheDir(), "syvivel_profile_cropped" + cropCounter)))
                .setSquare()
                .start(this);
    }

    /**
     * The cover uses a 15:10 (3:2) crop. It shares the prefix and counter with the picture crop,
     * so the two never reuse a file name.
     */
    private void cropCoverImage(Uri tempPictureUri) {
        cropCounter++;
        CropImageIntent.create(tempPictureUri,
                Uri.fromFile(new File(getExternalCacheDir(), "syvivel_profile_cropped" + cropCounter)))
                .setAspectRatio(15,10)
                .start(this);
    }

    /**
     * On RESULT_OK the crop output Uri's path becomes the file to upload, sent to the cover or
     * picture upload according to editingCover. Result code 404 shows the crop error's message in
     * a toast. Any other code, such as a cancel, is ignored.
     */
    private void handleCropResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            File file = new File(CropImageIntent.getOutput(intent).getPath());
            if (editingCover) {
                uploadCover(file);
            } else {
                uploadPicture(file);
            }
        }
        // crop error result
        else if (resultCode == 404) {
            Toast.makeText(this, CropImageIntent.getError(intent).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picture upload and the cover upload use different callback classes for their responses.
     */
    private void uploadPicture(File file) {
        UpdateProfilePictureRequest request = UpdateProfilePictureRequest.create(file);
        onFollowResult(request, new ProfileFetchCallback(this));
    }

    private void uploadCover(File file) {
        UpdateCoverPhotoRequest request = UpdateCoverPhotoRequest.create(file);
        onFollowResult(request, new ProfileSettingsFetchCallback(this));
    }

    /**
     * The subscriptions row is hidden when premium is disabled server-side, and the settings row
     * is shown only to members. The logout, legal, support and blocked rows always get their
     * listeners.
     */
    private void setupMenuLayouts() {

        subscriptionsLayout = (LinearLayout) findViewById(R.id.subscriptionsLayout);
        if (!ServerConfiguration.getInstance().isPremiumEnabled()) {
            subscriptionsLayout.setVisibility(View.GONE);
        } else {
            subscriptionsLayout.setOnClickListener(new SubscriptionsClickListener(this));
        }

        logoutLayout = (LinearLayout) findViewById(R.id.logoutLayout);
        logoutLayout.setOnClickListener(new ProfileRefreshClickListener(this));
        legalLayout = (LinearLayout) findViewById(R.id.legalLayout);
        legalLayout.setOnClickListener(new LegalPagesListener(this));
        supportLayout = (LinearLayout) findViewById(R.id.supportLayout);
        supportLayout.setOnClickListener(new SupportPagesListener(this));
        blockedLayout = (LinearLayout) findViewById(R.id.blockedLayout);
        blockedLayout.setOnClickListener(new BlockedUsersListener(this));

        settingsLayout = (LinearLayout) findViewById(R.id.settingsLayout);
        if (userSession.isMember()) {
            settingsLayout.setOnClickListener(new SettingsClickListener(this));
        } else {
            settingsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The progress dialog is shown before the request is sent. The request is built with an empty
     * string, and ProfileUpdateCallback receives its result.
     */
    final void logout() {
        showProgressDialog();
        LogoutRequest logoutPost = LogoutRequest.create("");
        onFollowResult(logoutPost, new ProfileUpdateCallback(this));
    }

    /**
     * Replaces the dialog reference, so the confirmation dialog built earlier is no longer held
     * here.
     */
    private void showProgressDialog() {
        dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.edit_profile_logout_progress))
                .build();
        dialog.show();
    }

    /**
     * The confirmation's positive and negative buttons are handled by ProfileDialogCallback, which
     * gets this activity.
     */
    final void showLogoutConfirmation() {
        dialog = new MaterialDialog.Builder(EditProfileActivity.this)
                .title(getResources().getString(R.string.edit_profile_logout_confirmation))
                .positiveText(getResources().getString(R.string.edit_profile_logout_confirmation_ok))
                .negativeText(getResources().getString(R.string.edit_profile_logout_confirmation_cancel))
                .positiveColor(R.color.feed_pager_tab_background)
                .negativeColor(R.color.feed_pager_tab_background)
                .callback(new ProfileDialogCallback(this))
                .build();

        dialog.show();
    }

    /**
     * Sets the result without finishing; the result is delivered only when something later
     * finishes the activity.
     */
    final void setResultOk() {
        setResult(RESULT_OK);
    }

    /**
     * Sends the raw field text, including empty strings, as first name, last name, email, bio and
     * location, in that order. Focus is cleared before sending.
     */
    final void saveProfile() {
        String firstName = firstNameEdit.getText().toString();
        String lastName = lastNameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String location = locationEdit.getText().toString();
        String bio = bioEdit.getText().toString();

        // clear field focus
        firstNameEdit.clearFocus();
        lastNameEdit.clearFocus();
        emailEdit.clearFocus();
        locationEdit.clearFocus();
        bioEdit.clearFocus();

        UpdateProfileRequest profile =
                UpdateProfileRequest.create(firstName, lastName, email, bio, location);
        onFollowResult(profile, new ProfileUpdateResponse(this));
    }

    /**
     * Copies only full name, bio, cover photo and picture into the session, then persists it with
     * saveUser. Email, location and the separate first and last names are not copied. The session
     * is fetched again here rather than taken from the field.
     */
    void saveUserFromResponse(EditProfileResponse response) {
        UserSession userSession = CraveApplication.getCurrentUser();
        userSession.setFullName(response.getProfile().getFullName());
        userSession.getProfile().setBio(response.getProfile().getBio());
        userSession.setCoverPhoto(response.getProfile().getCoverPhoto());
        userSession.setPicture(response.getProfile().getPicture());

        CraveApplication.saveUser(userSession);
    }

    /**
     * A null or empty URL leaves the current image untouched. Otherwise the Picasso cache entry
     * for the normalized URL is invalidated first, so the load fetches the image anew instead of
     * showing the cached one.
     */
    void loadProfilePicture(final String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).invalidate(PathImageCache.normalizeUrl(url));
            Picasso.with(this).load(url).centerCrop().fit().noFade().transform(profileImage.getImageTransformation())
                    .placeholder(R.drawable.general_male_placeholder)
                    .error(R.drawable.general_male_placeholder).into(profileImage.getImageView());
        }
    }

    /**
     * A null or empty URL loads the bundled default cover instead, which is also the error image
     * for a failed remote load.
     */
    final void loadCoverImage(String url) {

        if(url != null && !"".equals(url)) {
            Picasso.with(this).invalidate(
                    PathImageCache.normalizeUrl(url));
            Picasso.with(this).load(url).noFade().fit().fit().centerCrop()
                    .error(R.drawable.profile_default_cover_bg).into(coverImage);
        } else {
            Picasso.with(this).load(R.drawable.profile_default_cover_bg).noFade().fit().fit().centerCrop()
                    .placeholder(R.drawable.profile_default_cover_bg)
                    .error(R.drawable.profile_default_cover_bg).into(coverImage);
        }
    }
}
