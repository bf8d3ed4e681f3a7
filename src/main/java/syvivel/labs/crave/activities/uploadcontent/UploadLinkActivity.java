/*
 * Lets the user type or paste a link, previews it as a card and starts the link upload. Each edit
 * goes through onTextChanged, which hides the paste bar and, after a 500 ms pause in typing,
 * passes any URL the presenter extracts to UploadLinkShowUrlTask. The CardsView methods drive the
 * screen. showTitle fills the paste bar, showCard adds the preview and enables posting,
 * setCardsVisible toggles the progress wheel, and refresh disables the button. postLink picks the
 * URL from the card or the text field and starts UploadLinkService.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.MediaUploadContainer;
import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;
import syvivel.labs.crave.presenter.UploadLinkPresenter;
import syvivel.labs.crave.services.UploadLinkService;
import syvivel.labs.crave.view.CardsView;

/**
 * This activity is for the upload of Link content
 * It calls the UploadLinkService to carry out the upload flow.
 *
 * This activity implements the TextWatcher and CardsView interface so that
 * we can add a textWatcher to monitor changes on our view.
 *
 */
public class UploadLinkActivity extends UploadBaseActivity implements TextWatcher, CardsView {

    UploadLinkPresenter linkPresenter;
    protected EditText notificationEditText;
    EditText urlEditText;
    private TextView postButton;
    private MediaUploadContainer mediaContainer;
    private ProgressWheel progressWheel;
    /**
     * Runs the delayed URL tasks. Its queue also acts as the throttle, because showMessage clears
     * it before every post.
     */
    private Handler handler4;
    CardsLinkMedia linkMedia;
    RelativeLayout pasteLayout;
    private TextView pasteUrlText;
    private ImageView pasteCloseButton;
    private View divider;

    public static Intent createIntent(Context context) {

        return new Intent(context, UploadLinkActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_link);

        linkPresenter = new UploadLinkPresenter(this, this);
        handler4 = new Handler();

        // initialize widgets
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        urlEditText = (EditText) findViewById(R.id.editTextUrl);
        mediaContainer = (MediaUploadContainer) findViewById(R.id.mediaUploadContainer);
        pasteLayout = (RelativeLayout) findViewById(R.id.pasteLayout);
        pasteUrlText = (TextView) findViewById(R.id.pasteUrl);
        pasteCloseButton = (ImageView) findViewById(R.id.pasteCloseBtn);
        postButton = (TextView) findViewById(R.id.btnPost);
        divider = (View) findViewById(R.id.line_div_bottom);
        notificationEditText = (EditText) findViewById(R.id.notificationEditText);
        // Only members see the notification field and its divider. postLink reads the field either
        // way, so for non-members it sends whatever text the hidden field holds.
        if(CraveApplication.isCurrentUserMember()) {
            divider.setVisibility(View.VISIBLE);
            notificationEditText.setVisibility(View.VISIBLE);
        }
        else {
            divider.setVisibility(View.GONE);
            notificationEditText.setVisibility(View.GONE);
        }


        // The button starts disabled and grey. It turns on only when showCard receives a non-null
        // card.
        updatePostButton(false);

        // handler for post button click
        postButton.setOnClickListener(new UploadLinkSubmitClick(this));

        // register a textwatcher on the editText view
        urlEditText.addTextChangedListener(this);
        // register listener on the back button
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new UploadLinkBackListener(this));

        // The clipboard is checked here and again in onResume, so on first launch
        // pasteFromClipboard runs twice in a row.
        linkPresenter.pasteFromClipboard();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (linkPresenter != null) {
            linkPresenter.pasteFromClipboard();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Any edit hides a visible paste bar, so the suggestion goes away once the user types
        // their own text.
        if (pasteLayout != null) {
            if (pasteLayout.getVisibility() == View.VISIBLE) {
                hidePasteLayout(); // we don't need pasted url anymore
            }
        }

        // extractUrl runs on the whole field. When it finds no URL, nothing is scheduled and
        // nothing is cancelled, so a task queued by an earlier edit still fires.
        String message = s.toString();
        // show message
        if (!TextUtils.isEmpty(linkPresenter.extractUrl(message))) {
            showMessage(linkPresenter.extractUrl(message));

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Every pending callback is dropped before the new one is posted, so only the last edit in a
     * burst is shown. For example, two edits 200 ms apart show only the URL from the second edit,
     * 500 ms after it.
     */
    private void showMessage(String text) {
        // a logic to imitate throttle or delay.
        // show url after setting some delays
        handler4.removeCallbacksAndMessages(null);
        handler4.postDelayed(new UploadLinkShowUrlTask(this, text), 500);
    }


    final void postLink() {

        //Update button text
        postButton.setText("Posting...");
        // The button is disabled before the intent is built, so a second tap cannot start a second
        // upload.
        postButton.setTextColor(Color.GRAY);
        postButton.setEnabled(false);

        String url;

        // A card with a URL takes precedence. Without one, the URL is extracted from the field
        // again and may be empty.
        if (linkMedia != null && !TextUtils.isEmpty(linkMedia.getUrl())) {
            url = linkMedia.getUrl();
        } else {
            url = linkPresenter.extractUrl(urlEditText.getText().toString());
        }

        // The full field text goes to the service along with the chosen URL. A null intent ends
        // the screen without posting.
        Intent intent = UploadLinkService.buildIntent(this, urlEditText.getText().toString(), url, notificationEditText.getText().toString(), true, true);
        if (intent != null) {
            startService(intent);
            setResult(RESULT_OK);
            finish();
        } else {
            finishWithoutPosting();
        }
    }

    private void finishWithoutPosting() {
        // This greys the button but keeps the "Posting..." label, because updatePostButton(false)
        // changes only the colour and the enabled state.
        updatePostButton(false);
        finish();
    }

    /**
     * Change post button state
     *
     * @param enable true for enabled, otherwise disabled
     */
    private void updatePostButton(boolean enable) {
        // Only the enable path restores the label text. Disabling leaves whatever text the button
        // already shows.
        postButton.setEnabled(enable);
        if (enable) {
            postButton.setTextColor(Color.WHITE);
            postButton.setText(getString(R.string.upload_post));
        } else {
            postButton.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void showTitle(final String text) {

        // Each call replaces both click listeners, so they always act on the latest text.
        pasteLayout.setVisibility(View.VISIBLE);
        pasteUrlText.setText(text);
        pasteLayout.setOnClickListener(new UploadLinkPasteListener(this, text));
        pasteCloseButton.setOnClickListener(new UploadLinkSubmitListener(this));

    }

    public void hidePasteLayout() {
        pasteLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCard(CardsLinkMedia media) {
        if (media != null) {
            if (mediaContainer != null) {
                // Cards are added without removing earlier ones, so repeated calls stack cards in
                // the container.
                mediaContainer.addView(media);
            }
        }

        // linkMedia is overwritten even with null, and the button follows it. A null card disables
        // posting and makes postLink fall back to the text field.
        this.linkMedia = media;
        if (linkMedia != null) {
            updatePostButton(true);
        } else {
            updatePostButton(false);
        }
    }


    @Override
    public void refresh() {
        updatePostButton(false);



    }

    @Override
    public void setCardsVisible(boolean show) {


        // The flag controls only the progress wheel's visibility.
        if (show) {
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            progressWheel.setVisibility(View.GONE);
        }
    }
}
