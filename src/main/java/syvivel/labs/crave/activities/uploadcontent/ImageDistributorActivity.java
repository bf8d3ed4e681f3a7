/*
 * Lets the user pick, capture or search for one image, preview it, add description and
 * notification text, choose target accounts from a grid, and then hand the post to
 * DistributorPhotoService. The SharePresenter takes this activity as its view: publish asks it for
 * accounts, which come back through showMembers to fill the grid. When posting, the same presenter
 * supplies the accounts JSON and the Twitter check. BaseUploadActivity routes image sources
 * through startCapture, startPick and handleCustomSource, and their results return in
 * onUploadResult keyed by request code. There selectedFile is stored and previewed by showMedia.
 * onClearSelection builds and starts the upload and does nothing until selectedFile is set.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import syvivel.labs.crave.adapters.SocialAccountAdapter;
import syvivel.labs.crave.customviews.mediaviews.CardsImageMedia;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.presenter.SharePresenter;
import syvivel.labs.crave.services.DistributorPhotoService;
import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.view.ContentView;

public class ImageDistributorActivity extends BaseUploadActivity implements ContentView {

    /**
     * Holds the file from the latest successful source result and stays null until one arrives. It
     * keeps the unresized file, because showMedia only resizes its own local copy.
     */
    private File selectedFile;
    private SharePresenter distributorPresenter;
    private GridView mediaGrid;
    private SocialAccountAdapter mediaAdapter;
    private RelativeLayout mediaContainer;
    private EditText descriptionEditText;
    private TextView addButton;
    private EditText notificationEditText;
    /**
     * Holds the description length as text, starting at "0". onClearSelection parses this text as
     * an integer for the Twitter limit check.
     */
    TextView  textCounter;

    private RelativeLayout changeImageButton;

    /**
     * Only sources 1, 2 and 3 are stored under "source"; any other value gives an intent without
     * that extra.
     */
    public static Intent createIntent(Context context, int source) {
        Intent intent = new Intent(context, ImageDistributorActivity.class);

        if (1 == source || 2 == source || 3 == source) {
            intent.putExtra("source", source);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_distributor);



        distributorPresenter = new SharePresenter(this, this);
        mediaContainer = (RelativeLayout) findViewById(R.id.mediaContainer);
        descriptionEditText = (EditText) findViewById(R.id.descriptionEditText);
        textCounter = (TextView) findViewById(R.id.textCounter);
        textCounter.setText("0");
        descriptionEditText.addTextChangedListener(new DescriptionTextWatcher(this));
        addButton = (TextView) findViewById(R.id.addBtn);
        addButton.setOnClickListener(new ImageDistributorManageAccountsClick(this));
        TextView sendButton = (TextView) findViewById(R.id.btnPost);
        sendButton.setOnClickListener(new ImageDistributorSaveClick(this));
        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new ImageDistributorCancelClick(this));
        notificationEditText = (EditText) findViewById(R.id.notificationEditText);
        findViewById(R.id.notificationSeparator);
        changeImageButton = (RelativeLayout) findViewById(R.id.changeImageButton);
        changeImageButton.setOnClickListener(new ImageDistributorPostClick(this));
        mediaGrid = (GridView) findViewById(R.id.gridView);
        distributorPresenter.publish(true, true, null);
        loadMedia();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The base handler runs first. After that, the account list is requested again for every
        // request and result code, so an account linked through the flow started in showLinked
        // appears in the grid.
        loadMedia();
    }

    @Override
    public void showMembers(List<SocialAccount> results) {
        if (results != null) {
            // Removes every account whose isImage is false, in place through the iterator. The
            // caller's list is changed, and only image-capable accounts reach the adapter.
            ListIterator li = results.listIterator();

            while (li.hasNext()) {
                SocialAccount account = (SocialAccount) li.next();

                if (!account.isImage()) {
                    li.remove();
                }
            }


            mediaAdapter = new SocialAccountAdapter(this, distributorPresenter, results);
            mediaGrid.setAdapter(mediaAdapter);

            if (!results.isEmpty()) {
                mediaGrid.setVisibility(View.VISIBLE);
                // Measures the first cell unconstrained and sets the grid height to that cell
                // height times the count, halved with integer division; for example, 4 accounts
                // with 120px cells give 240px.
                View item = mediaAdapter.getView(0, null, null);
                item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int height = (item.getMeasuredHeight() * mediaAdapter.getCount()) / 2;
                ViewGroup.LayoutParams params = mediaGrid.getLayoutParams();
                params.height = height;
                mediaGrid.setLayoutParams(params);
            } else {
                // INVISIBLE hides the empty grid but keeps its space in the layout, unlike GONE.
                mediaGrid.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Only code 10 shows a dialog; other codes are ignored.
        switch (errorCode) {
            case 10:
                DialogUtils.showDialog(this, R.string.error_title_oops, R.string.account_management_error_get_accounts,
                        R.string.error_ok, null);
                break;
        }
    }

    @Override
    public void showLinked(String platform, String url) {
        Intent intent = SocialAuthActivity.createIntent(this, platform, url);
        if (intent != null) {
            // Request code 88 returns through onActivityResult, which reloads the accounts. A null
            // intent starts nothing.
            startActivityForResult(intent, 88);
        }
    }

    @Override
    public void showRestoreComplete() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLinkError(String platform) {
        DialogUtils.showDialog(this, getString(R.string.account_management_error_get_url_title),
                String.format(getString(R.string.account_management_error_get_url_platform), platform),
                getString(R.string.error_ok), null);
    }

    @Override
    protected void startCapture() {
        // Capture goes through a permission request with id 1. The callback object receives this
        // activity.
        requestPermission(1, new ImageDistributorPickerCallback(this));
    }

    @Override
    protected void startPick() {
        // The gallery result comes back as request code 10, where the file is read from the
        // returned intent.
        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(it, 10);
    }

    @Override
    protected void handleCustomSource() {
        // When the helper offers no search intent, the screen closes instead of waiting for a
        // result.
        Intent intent = getUploadHelper().createImageSearchIntent();
        if (intent != null) {
            startActivityForResult(intent, 50);
        } else {
            finish();
        }
    }

    @Override
    protected void onUploadResult(int requestCode, Intent data) {
        // Code 10 reads the file from the returned intent, code 30 reads the path the upload
        // helper stored, and code 50 reads the file name from the search result. In each case
        // selectedFile is only replaced when something is found, so a cancelled source keeps the
        // previous image.
        switch (requestCode) {
            case 10:
                if (data != null) {
                    selectedFile = getUploadHelper().getFileFromIntent(data);
                    showMedia(selectedFile);
                }
                break;
            case 30:
                if (!TextUtils.isEmpty(getUploadHelper().getImagePath())) {
                    selectedFile = new File(getUploadHelper().getImagePath());
                    showMedia(selectedFile);
                }
                break;

            case 50:
                if (!TextUtils.isEmpty(getUploadHelper().getImageSearchFileName(data))) {
                    selectedFile = new File(getUploadHelper().getImageSearchFileName(data));
                    showMedia(selectedFile);
                }
                break;

        }
    }

    @Override
    protected void onClearSelection() {
        if (selectedFile != null) {
            // With no adapter, because no accounts have loaded yet, the JSON is built from an
            // empty list.
            List<SocialAccount> selectedGlobalAccounts = new ArrayList<>();
            if (mediaAdapter != null) {
                selectedGlobalAccounts.addAll(mediaAdapter.getSelectedAccounts());
            }

            String mediaJson = distributorPresenter.buildAccountsJson(selectedGlobalAccounts);

            // With Twitter selected, a counter above 116 shows a dialog and nothing is sent: "120"
            // blocks and "116" passes. The counter text must parse as an integer, or
            // Integer.valueOf throws a NumberFormatException.
            if (distributorPresenter.isTwitterSelected() && 116 < Integer.valueOf(textCounter.getText().toString())) {
                DialogUtils.showDialog(this, getString(R.string.distributor_error_twitter_char_title),
                        String.format(getString(R.string.distributor_error_twitter_char_count), "116"),
                        getString(R.string.error_ok), null);
                return;
            }

            Intent intent = DistributorPhotoService.buildIntent(this, selectedFile, descriptionEditText.getText().toString(), notificationEditText.getText().toString(), true, false, mediaJson);

            // The service starts only when the builder returns an intent; the close or share step
            // below runs either way.
            if (intent != null) {
                startService(intent);
            }

            // With no local accounts chosen, the screen closes with RESULT_OK. Otherwise the
            // presenter's share dialog takes the file and both account lists, and the screen stays
            // open.
            if (this.mediaAdapter == null || this.mediaAdapter.getSelectedLocalAccounts() == null || this.mediaAdapter.getSelectedLocalAccounts().size() <= 0) {
                setResult(RESULT_OK);
                finish();
            } else {

                distributorPresenter.showShareDialog(ImageDistributorActivity.this, selectedFile, selectedGlobalAccounts, mediaAdapter.getSelectedLocalAccounts());

            }
        }
    }

    private void loadMedia() {
        distributorPresenter.publish(true, true, null);
    }

    private void showMedia(File imageFile) {
        // The argument is replaced by the resized file. A null result leaves the current preview
        // as it was.
        imageFile = BitmapHandler.resizeToFile(imageFile);
        if (imageFile != null) {
            mediaContainer.removeAllViews();
            // The first two entries, width and then height, size the preview container before the
            // file is set.
            int[] rs = Helpers.getImageSize(imageFile);
            CardsImageMedia imageMedia = new CardsImageMedia(this);
            imageMedia.resetIndicators();
            imageMedia.setExclusive(false);
            imageMedia.setPrivate(false);
            imageMedia.setArtistCommented(false);
            imageMedia.setArtistReposted(false);
            imageMedia.setArtistLiked(false);
            imageMedia.adjustContainerHeight(rs[0], rs[1]);
            imageMedia.setImageFile(imageFile);
            imageMedia.setTitle(null);
            mediaContainer.addView(imageMedia);
        }
    }


}
