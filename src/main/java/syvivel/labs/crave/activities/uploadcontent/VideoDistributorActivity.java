/*
 * Screen that previews one chosen video, lists social accounts in a grid, and sends the video with
 * its title, description, notification text and premium flag to the trimming screen. The base
 * class launches pick or capture from the source extra and routes results into onUploadResult,
 * which resolves the returned file and plays it in the preview. The ContentView methods receive
 * account lists, link URLs and errors. uploadVideo, optionally after a character-limit dialog,
 * leads to openTrimmer, and a successful trim closes this screen.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;
import com.rey.material.widget.CheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.activities.VideoTrimmingActivity;
import syvivel.labs.crave.adapters.SocialAccountAdapter;
import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.presenter.VideoDistributorPresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.videotrimmer.TrimmerConfig;
import syvivel.labs.crave.view.ContentView;

/**
 * Previews a chosen video and passes it on to the trimmer together with the selected accounts.
 */
public class VideoDistributorActivity extends BaseUploadActivity implements ContentView {

    /**
     * These hold the same values as the base class's private capture and pick codes, so the base
     * treats their results as known codes.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 40;
    private static final int REQUEST_VIDEO_PICK = 20;
    /**
     * This code is not among the base's known codes, so a non-canceled trim result also reaches
     * onUploadResult.
     */
    private static final int REQUEST_VIDEO_TRIMMING = 1;
    private static final int SOCIAL_AUTH_REQUEST = 88;

    private EditText titleEditText;
    private EditText descriptionEditText;
    private EditText notificationEditText;

    private RelativeLayout mediaContainer;
    /**
     * Set only by onUploadResult. uploadVideo does nothing while it is null.
     */
    private File selectedVideoFile;

    private GridView gridView;

    private VideoDistributorPresenter presenter;

    /**
     * The Adapter.
     */
    SocialAccountAdapter adapter;

    /**
     * The Title counter.
     */
    TextView titleCounter;
    /**
     * The Add button.
     */
    TextView addButton;
    /**
     * The Premium check box.
     */
    CheckBox premiumCheckBox;
    private RelativeLayout changeVideoButton;


    /**
     * Creates the launch intent; a source of 1 or 2 is passed on as the source extra.
     *
     * @param context the context
     * @param source  the source
     * @return the intent
     */
    public static Intent createIntent(Context context, int source) {
        Intent intent = new Intent(context, VideoDistributorActivity.class);
        // Any other value, such as 3, is dropped, so handleSourceExtra reads -1 and launches
        // nothing.
        if (1 == source || 2 == source)
            intent.putExtra(SourceLabel, source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_distributor);

        presenter = new VideoDistributorPresenter(this, this);

        mediaContainer = (RelativeLayout) findViewById(R.id.mediaContainer);

        titleEditText = (EditText) findViewById(R.id.titleEditText);
        descriptionEditText = (EditText) findViewById(R.id.descriptionEditText);
        premiumCheckBox = (CheckBox) findViewById(R.id.premiumCheckBox);

        // When premium is disabled, the premium row and its divider are hidden and the box gets no
        // click listener.
        if (!ServerConfiguration.getInstance().isPremiumEnabled()) {
            View premiumLineDiv = findViewById(R.id.exclusive_line_div);
            LinearLayout premiumLine = (LinearLayout) findViewById(R.id.premium_line);
            premiumLineDiv.setVisibility(View.GONE);
            premiumLine.setVisibility(View.GONE);
        } else {
            premiumCheckBox.setOnClickListener(new VideoDistributorAccountToggleClick(this));
        }

        titleCounter = (TextView) findViewById(R.id.titleTextCounter);
        titleCounter.setText("0");

        titleEditText.addTextChangedListener(new VideoDistributorTitleWatcher(this));

        addButton = (TextView) findViewById(R.id.addBtn);
        addButton.setOnClickListener(new VideoDistributorManageAccountsClick(this));

        ((TextView) findViewById(R.id.nextBtn)).setOnClickListener(new VideoDistributorRefreshClick(this));

        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new VideoDistributorCancelClick(this));

        changeVideoButton = (RelativeLayout) findViewById(R.id.changeVideoButton);
        changeVideoButton.setOnClickListener(new VideoDistributorSaveClick(this));

        gridView = (GridView) findViewById(R.id.gridView);

        notificationEditText = (EditText) findViewById(R.id.notificationEditText);
        findViewById(R.id.notificationSeparator);

        // Runs after every view has been looked up, since showMembers writes into gridView.
        reloadMedia();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handles the result first and may already call onUploadResult or finish.
        super.onActivityResult(requestCode, resultCode, data);
        // A successful trim closes this screen. A failed or canceled trim keeps it open without a
        // reload.
        if (REQUEST_VIDEO_TRIMMING == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                finish();
            }
        } else {
            // Every other result, including pick, capture and social auth, asks the presenter for
            // the data again.
            reloadMedia();
        }
    }

    @Override
    public void showMembers(List<SocialAccount> members) {
        // A null list leaves the grid and the current adapter untouched.
        if (members != null) {
            for (ListIterator<SocialAccount> it = members.listIterator(); it.hasNext(); ) {
                // the result of the check is not used
                if (!it.next().isVideo()) {
                }
            }

            adapter = new SocialAccountAdapter(this, presenter, members);
            gridView.setAdapter(adapter);


            if (!members.isEmpty()) {
                gridView.setVisibility(View.VISIBLE);
                // The first row is measured with unspecified size (spec 0). The grid height is
                // then the count times that height, divided by two with integer division. For
                // example, 5 accounts at 120 px each give 300 px.
                View listItem = adapter.getView(0, null, null);
                listItem.measure(0, 0);
                int totalHeight = adapter.getCount() * listItem.getMeasuredHeight() / 2;

                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = totalHeight;
                gridView.setLayoutParams(params);
            } else {
                // INVISIBLE rather than GONE keeps the grid's space in the layout.
                gridView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showErrorCode(int error) {
        switch (error) {
            // Only code 10 shows a dialog. Every other code is ignored.
            case 10:
                DialogUtils
                        .showDialog(this, R.string.error_title_oops, R.string.account_management_error_get_accounts, R.string.error_ok, null);
                break;
        }
    }

    @Override
    public void showLinked(String accountToken, String url) {
        Intent intent = SocialAuthActivity.createIntent(this, accountToken, url);
        if (intent != null) {
            // The reply to 88 is outside the base's known codes, so a non-canceled result passes
            // through onUploadResult before reloadMedia runs.
            startActivityForResult(intent, SOCIAL_AUTH_REQUEST);
        }
    }

    @Override
    public void showRestoreComplete() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showLinkError(String accountToken) {
        DialogUtils.showDialog(this, getString(R.string.account_management_error_get_url_title), String
                        .format(this.getString(R.string.account_management_error_get_url_platform), accountToken),
                this.getString(R.string.error_ok),
                null);
    }

    @Override
    protected void startCapture() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When no app can handle video capture, the screen closes instead of launching.
        if (videoIntent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(videoIntent, REQUEST_VIDEO_CAPTURE);
        else
            closeActivity();
    }

    @Override
    protected void startPick() {
        // Unlike capture, the pick intent is started without checking for an app to handle it.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, REQUEST_VIDEO_PICK);
    }

    @Override
    protected void onUploadResult(int requestCode, Intent data) {
        if (requestCode == Activity.RESULT_CANCELED)
            return;
        // Proceeds when both the helper and the data exist, or for request codes 90 and 1 even
        // without data. Null data then does nothing, and any other case closes the screen.
        if ((null != getUploadHelper() && null != data) || 90 == requestCode || REQUEST_VIDEO_TRIMMING == requestCode) {
            if (null != data) {
                // A file the helper cannot resolve closes the screen rather than leaving an empty
                // preview.
                selectedVideoFile = getUploadHelper().getFileFromIntent(data);
                if (null != selectedVideoFile)
                    showSelectedVideo(selectedVideoFile);
                else
                    closeActivity();
            }
        } else {
            closeActivity();
        }
    }

    @Override
    protected void onClearSelection() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Upload action.
     */
    final void uploadVideo() {
        if (selectedVideoFile == null) {
            return;
        }

        // adapter stays null until showMembers receives a non-null list. Until then the trimmer
        // opens straight away.
        if (adapter == null) {
            openTrimmer();
        } else {
            MaterialDialog.Builder dialog = presenter
                    .buildCharLimitDialog(this, titleEditText.getText().toString(), descriptionEditText.getText().toString(),
                            adapter.getSelectedAccounts());
            // When the presenter returns a null builder, no dialog is shown and the trimmer opens
            // at once.
            if (dialog != null) {
                dialog.callback(new VideoDistributorDialogCallback(this));
                MaterialDialog created = dialog.build();

                // Non-cancelable, so back presses and outside taps do not dismiss the dialog.
                created.setCancelable(false);
                created.show();
            } else {
                openTrimmer();
            }

        }
    }

    final void openTrimmer() {
        // The platform account from PlatformAccount.forCrave always comes first, followed by the
        // selected accounts and then the selected local accounts. Duplicates are not removed.
        List<SocialAccount> itemsToShow = new ArrayList<>();
        itemsToShow.add(PlatformAccount.forCrave(this));
        if (null != adapter) {
            for (SocialAccount account : adapter.getSelectedAccounts()) {
                itemsToShow.add(account);
            }
            for (SocialAccount account : adapter.getSelectedLocalAccounts()) {
                itemsToShow.add(account);
            }
        }

        List<TrimmerConfig> items = presenter.toTrimmerItems(itemsToShow);

        // selectedVideoFile is read without a null check, so callers must have set it first, as
        // uploadVideo does.
        startActivityForResult(VideoTrimmingActivity.createIntent(this,
                selectedVideoFile.getPath(),
                titleEditText.getText().toString(),
                descriptionEditText.getText().toString(),
                notificationEditText.getText().toString(),
                true, premiumCheckBox.isChecked(),
                items), REQUEST_VIDEO_TRIMMING);
    }

    private void reloadMedia() {
        // Called from onCreate and after every result other than a trim; the fixed arguments go to
        // the presenter unchanged.
        presenter.publish(true, true, null);
    }

    private void showSelectedVideo(File file) {
        // Clearing old children keeps a single preview when a new video replaces an earlier one.
        mediaContainer.removeAllViews();
        CardsVideoMedia videoMedia = new CardsVideoMedia(this);
        // All indicator flags are cleared so the preview shows none of them.
        videoMedia.resetIndicators();
        videoMedia.setExclusive(false);
        videoMedia.setPrivate(false);
        videoMedia.setArtistCommented(false);
        videoMedia.setArtistReposted(false);
        videoMedia.setArtistLiked(false);
        // Play-when-ready is set before the path is loaded and the player is started.
        videoMedia.getPlayer().setPlayWhenReady(true);
        videoMedia.getPlayer().setVideo(file.getPath());
        videoMedia.getPlayer().startPlayer();

        videoMedia.setCentered(false);

        mediaContainer.addView(videoMedia);
    }
}
