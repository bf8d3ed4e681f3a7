/*
 * Builds a poll from a question, two answers and one or two images, and prepares files and an
 * intent for UploadPollService. Image slots are coded 11 for the left and 22 for the right.
 * currentTarget records which slot an incoming image belongs to. onActivityResult resizes the
 * image, places it in that slot and calls onImageSelected to rearrange the layout. The layout has
 * three states: the main picker with no images (resetAllOptions), a wide left image with a
 * call-to-action for the right slot (resetOptionSlot), and the call-to-action hidden with the left
 * slot at weight 1 (collapseRightOption). validateInput checks the fields against these states,
 * and saveCroppedImage writes each visible crop to the cache.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;
import com.rey.material.widget.CheckBox;

import java.io.File;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.customviews.ToggleScrollView;
import syvivel.labs.crave.customviews.TouchCropImageView;
import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.CameraHelper;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.services.UploadPollService;

public class UploadPollActivity extends UploadBaseActivity {

    /**
     * counter for image
     */
    private static int imageCounter = 0;

    /**
     * {@link android.widget.ImageView}
     */
    ImageView rightRemoveBtn;
    ImageView rightDeleteBtn;
    ImageView leftDeleteBtn;
    private ImageView leftRemoveBtn;
    private ImageView rightCameraBtn;
    private ImageView leftCameraBtn;
    private ImageView rightGalleryBtn;
    private ImageView leftGalleryBtn;

    /**
     * {@link android.widget.EditText}
     */
    EditText questionEditText;
    protected EditText answer1EditText;
    protected EditText answer2EditText;
    protected EditText notificationEditText;

    /**
     * {@link android.widget.Button}
     */
    Button answer1Button;
    Button answer2Button;


    /**
     * {@link syvivel.labs.crave.gif.CameraHelper}
     */
    CameraHelper imagePicker;

    /**
     * {@link android.widget.RelativeLayout}
     */
    private RelativeLayout leftImageLayout;
    private RelativeLayout rightCallToAction;

    /**
     * {@link android.widget.LinearLayout}
     */
    private LinearLayout mainSelectionLayout;
    private LinearLayout leftSelectionLayout;
    private LinearLayout rightSelectionLayout;
    private LinearLayout premiumLine;

    CheckBox premiumCheckBox;

    /**
     * {@link syvivel.labs.crave.customviews.TouchCropImageView}
     */
    TouchCropImageView leftImage;
    TouchCropImageView rightImage;

    /**
     * View
     */
    private View imageDivider;


    /**
     * {@link syvivel.labs.crave.customviews.ToggleScrollView}
     */
    ToggleScrollView scrollView;

    /**
     * Must be 11 or 22 when an image result arrives. Any other value makes getCurrentImageView
     * return null, and the image is dropped.
     */
    int currentTarget;

    public static Intent createIntent(Context context) {

        return new Intent(context, UploadPollActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutResId, so a subclass can swap it. A replacement must
        // contain every id looked up below, because each findViewById result is cast and used
        // without a null check.
        setContentView(getLayoutResId());

        imagePicker = new CameraHelper(this);
        imageDivider = findViewById(R.id.imageDiv);

        scrollView = (ToggleScrollView) findViewById(R.id.toggleScrllView);
        mainSelectionLayout = (LinearLayout) findViewById(R.id.pollMainSelectionLayout);


        questionEditText = (EditText) findViewById(R.id.pollQuestionEditText);

        setupPremium();

        setupImageTouch();
        setupAnswers();

        // image first option
        ((ImageView) findViewById(R.id.pollMainImageCameraBtn)).setOnClickListener(new PollOptionOneClearListener(this));
        ((ImageView) findViewById(R.id.pollMainImageGalleryBtn)).setOnClickListener(new PollOptionOneDeleteListener(this));
        findViewById(R.id.pollMainImageSearchBtn).setOnClickListener(new PollOptionOneSelectAltListener(this));


        //  image second option
        setupRightOptions();
        // image first option
        setupLeftOptions();
        // header bar
        setupBackButton();
        // post button click
        setupPostButton();
        // Runs after the setup calls because it uses the views they look up. The screen therefore
        // opens in the no-image state.
        resetAllOptions();


        notificationEditText = (EditText) findViewById(R.id.notificationEditText);
        View notificationSeparator = findViewById(R.id.notificationSeparator);
        // Only members see the notification field, but createPollIntent reads it regardless. It is
        // assigned only here, after the click listeners are set, so createPollIntent must not run
        // before onCreate ends.
        if(CraveApplication.isCurrentUserMember()) {
            notificationEditText.setVisibility(View.VISIBLE);
            notificationSeparator.setVisibility(View.VISIBLE);
        }
        else {
            notificationEditText.setVisibility(View.GONE);
            notificationSeparator.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK is ignored, so a cancelled pick leaves both slots as
        // they were.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 30: {

                    // Code 30 uses the path imagePicker already holds rather than anything in
                    // data.
                    if (!TextUtils.isEmpty(imagePicker.getImagePath())) {
                        // Every branch resizes first. A null from resizeToFile drops the image
                        // without showing an error.
                        File photoFile = BitmapHandler.resizeToFile(new File(imagePicker.getImagePath()));
                        if (photoFile != null) {
                            if (getCurrentImageView() != null) {
                                // The resized file goes into the slot chosen by currentTarget, and
                                // onImageSelected then rearranges the layout for that slot.
                                getCurrentImageView().setImageURI(Uri.fromFile(photoFile));
                                onImageSelected(currentTarget);
                            }
                        }
                    }
                }
                break;
                case 40: {

                    if (data != null) {

                        // Code 40 resolves the file from the returned data and then resizes it.
                        // Either step can return null and stop the branch.
                        File photoPickFile = imagePicker.getFileFromIntent(data);

                        if (photoPickFile != null) {
                            photoPickFile = BitmapHandler.resizeToFile(photoPickFile);
                            if (photoPickFile != null) {
                                if (getCurrentImageView() != null) {
                                    getCurrentImageView().setImageURI(Uri.fromFile(photoPickFile));
                                    onImageSelected(currentTarget);
                                }
                            }
                        }
                    }
                }
                break;

                case 50: {

                    // Code 50 reads a file name from the search result. An empty name means
                    // nothing is placed.
                    if (!TextUtils.isEmpty(imagePicker.getImageSearchFileName(data))) {
                        File photoFile = BitmapHandler.resizeToFile(new File(imagePicker.getImageSearchFileName(data)));
                        if (photoFile != null) {
                            if (getCurrentImageView() != null) {
                                getCurrentImageView().setImageURI(Uri.fromFile(photoFile));
                                onImageSelected(currentTarget);
                            }

                        }
                    }
                }
                break;
                default:
                    break;
            }
        }

    }


    /**
     * Layout file to use
     */
    protected int getLayoutResId() {
        return R.layout.activity_upload_poll;
    }


    /**
     * fill intent with required values
     */
    protected Intent createPollIntent(File leftUri, File rightUri, String question, String answer1, String answer2, boolean premiumContent, boolean adultContent) {
        // Passes both files straight through and adds the current notification text.
        return UploadPollService.buildIntent(this, leftUri, rightUri, question, answer1, answer2, notificationEditText.getText().toString(), premiumContent, adultContent);
    }



    /* implement touch listener for each image view */
    private void setupImageTouch() {
        // A single listener instance is shared by both image views.
        PollScrollTouchListener scrollTouch = new PollScrollTouchListener(this);
        leftImage = (TouchCropImageView) findViewById(R.id.pollLeftImage);
        leftImage.setOnTouchListener(scrollTouch);
        rightImage = (TouchCropImageView) findViewById(R.id.pollRightImage);
        rightImage.setOnTouchListener(scrollTouch);

    }

    private void setupPremium() {

        premiumLine = (LinearLayout) findViewById(R.id.premium_line);

        premiumCheckBox = (CheckBox) findViewById(R.id.premiumCheckBox);
        premiumCheckBox.setChecked(false);

        // The premium row is hidden unless the user is a member and the server has premium
        // enabled. The checkbox starts unchecked either way.
        if(!CraveApplication.isCurrentUserMember() || !ServerConfiguration.getInstance().isPremiumEnabled()) {
            View separator = (View) findViewById(R.id.premium_line_div);
            premiumLine.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);

        }


    }
    /* setup the poll answers when they are hidden or viewed */
    private void setupAnswers() {
        answer1Button = (Button) findViewById(R.id.btnAnswer1);
        answer2Button = (Button) findViewById(R.id.btnAnswer2);
        answer1EditText = (EditText) findViewById(R.id.pollAnswer1EditText); // set text watcher
        // Moves the cursor to the end of any preset text before the watcher is attached.
        answer1EditText.setSelection(answer1EditText.getText().length());
        answer1EditText.addTextChangedListener(new PollAnswerOneTextWatcher(this));

        answer2EditText = (EditText) findViewById(R.id.pollAnswer2EditText); // set text watcher
        answer2EditText.setSelection(answer2EditText.getText().length());
        answer2EditText.addTextChangedListener(new PollAnswerTwoTextWatcher(this));
    }

    /* setup click options for the second image option. */
    private void setupRightOptions() {
        rightCallToAction = (RelativeLayout) findViewById(R.id.pollrightCallToActionLayout);
        rightSelectionLayout = (LinearLayout) findViewById(R.id.pollRightSelectionLayout);

        rightCallToAction.setOnClickListener(new PollResetAndClearListener(this));


        rightRemoveBtn = (ImageView) findViewById(R.id.pollRightRemoveImageBtn);
        rightRemoveBtn.setOnClickListener(new PollOptionTwoClearListener(this));

        rightDeleteBtn = (ImageView) findViewById(R.id.pollRightDeleteBtn);
        rightDeleteBtn.setOnClickListener(new PollOptionTwoConfirmListener(this));

        findViewById(R.id.pollRightImageSearchBtn).setOnClickListener(new PollOptionTwoSelectListener(this));

        rightCameraBtn = (ImageView) findViewById(R.id.pollRightImageCameraBtn);
        rightCameraBtn.setOnClickListener(new PollOptionTwoResetListener(this));

        rightGalleryBtn = (ImageView) findViewById(R.id.pollRightImageGalleryBtn);
        rightGalleryBtn.setOnClickListener(new PollOptionTwoRemoveListener(this));
    }

    /* setup click options for the first image option. */
    private void setupLeftOptions() {

        leftImageLayout = (RelativeLayout) findViewById(R.id.pollLeftImageLayout);
        leftSelectionLayout = (LinearLayout) findViewById(R.id.pollLeftSelectionLayout);


        leftRemoveBtn = (ImageView) findViewById(R.id.pollLeftRemoveImageBtn);
        leftRemoveBtn.setOnClickListener(new PollOptionOneToggleListener(this));

        leftDeleteBtn = (ImageView) findViewById(R.id.pollLeftDeleteBtn);
        leftDeleteBtn.setOnClickListener(new PollOptionOneConfirmListener(this));

        findViewById(R.id.pollLeftImageSearchBtn).setOnClickListener(new PollOptionOneSelectListener(this));

        leftCameraBtn = (ImageView) findViewById(R.id.pollLeftImageCameraBtn);
        leftCameraBtn.setOnClickListener(new PollOptionOneResetListener(this));

        leftGalleryBtn = (ImageView) findViewById(R.id.pollLeftImageGalleryBtn);
        leftGalleryBtn.setOnClickListener(new PollOptionOneRemoveListener(this));
    }

    private void setupBackButton() {

        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new PollBackListener(this));

    }


    private void setupPostButton() {

        TextView postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new PollSubmitListener(this));
    }

    /**
     * Writes the visible crop of one slot into POLLTMP under the app cache as poll_image_N.jpg and
     * returns that file. It returns null when the directory is unusable, the slot is empty or the
     * write fails.
     */
    File saveCroppedImage(TouchCropImageView imageView) {

        File savedImageTargetFile = null;
        // The counter is incremented before any check, so a failed save still uses up a number.
        // The first call in a process targets poll_image_1.jpg.
        imageCounter++; // arrange so it does not always overwrite

        String tempPath = getCacheDir() + "/POLLTMP/";

        File tempDir = new File(tempPath);

        // mkdir runs only when the directory is missing. If it cannot be created, the method
        // returns null.
        if (tempDir.exists() || tempDir.mkdir()) {

            // An empty slot yields null, for example the right slot in the single-image layout.
            if (imageView.getImageURI() != null) {

                savedImageTargetFile = new File(tempDir, "poll_image_" + imageCounter + ".jpg");
                // Only the area visible in the view is saved, not the whole picked file.
                Bitmap sourceBitmap = imageView.cropVisibleArea();
                boolean success = Helpers.saveBitmapAsJpeg(sourceBitmap, savedImageTargetFile);
                // On a failed write the method returns null, not the path to a file that may be
                // partial.
                if (!success) {
                    savedImageTargetFile = null;
                }
            }
        }


        return savedImageTargetFile;
    }


    /**
     * method to show an error alert dialog
     */
    protected void showError(String message) {

        // Builds a one-button dialog with a fixed title, so callers supply only the message.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.error_title_oops);
        builder.content(message);
        builder.positiveText(R.string.error_ok);
        builder.build().show();
    }

    private void showDeleteDialog(int target) {
        // Requests permission 1 and hands the target slot to the callback.
        requestPermission(1, new PollPickImageCallback(this, target));
    }

    final void showGalleryDialog(int target) {
        // This method and showCameraDialog both request permission 2. They differ only in the
        // callback they pass along with the slot.
        requestPermission(2, new PollCaptureImageCallback(this, target));
    }

    final void showCameraDialog(int target) {
        requestPermission(2, new PollPickAltImageCallback(this, target));
    }

    /**
     * --------------------------------------
     * Validate the input from the EditText Boxes
     * 1. Check Question is not empty
     * 2. Make Sure images are available.
     * 3. Check answers are not empty.
     * <p/>
     *
     * @return boolean
     * --------------------------------------
     */
    final boolean validateInput() {

        // Check question, check images and check answers
        if (TextUtils.isEmpty(questionEditText.getText().toString())) {
            showQuestionError();
            return false;
        } else if (leftImage.getImageURI() != null) {
            // The right image is checked only when the call-to-action is GONE. While it is
            // VISIBLE, a left image alone is enough.
            if (View.GONE == rightCallToAction.getVisibility() && rightImage.getImageURI() == null) {
                showImageError(); // no right image in two option mode
                return false;
            }

        } else {
            showImageError();
            return false;
        }

        if (TextUtils.isEmpty(questionEditText.getText().toString())) {
            showQuestionError();
            return false;
        }

        // Both answers are required in every layout, even when there is only one image.
        if (TextUtils.isEmpty(answer1EditText.getText().toString()) || TextUtils.isEmpty(answer2EditText.getText().toString())) {
            showAnswerError();
            return false;
        }
        return true;
    }


    /**
     * Set up alertdialog for answer errors.
     */

    protected void showAnswerError() {
        showError(getResources().getString(R.string.upload_poll_error_option));
    }

    /**
     * Set up alertdialog for Questions errors.
     */

    protected void showQuestionError() {
        showError(getResources().getString(R.string.upload_poll_error_question));
    }

    /**
     * Set up alertdialog for Image errors.
     */
    protected void showImageError() {
        showError(getResources().getString(R.string.upload_poll_error_image));
    }


    /**
     * Switches to the single-image layout whatever the target. Target 22 first moves any right
     * image into the left slot.
     */
    final void resetOptionSlot(int target) {

        // Moving the right image keeps the chosen picture when the right slot is removed. With no
        // right image, the left slot keeps its own image.
        if (22 == target && rightImage.getImageURI() != null) {
            leftImage.setImageURI(rightImage.getImageURI());
            rightImage.setImageURI(null);
        }


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImageLayout.getLayoutParams();
        // Weight 2 widens the left slot. resetSizeCapture runs before the new params are applied.
        params.weight = 2;
        leftImage.resetSizeCapture();
        leftImageLayout.setLayoutParams(params);

        // Then the left image is shown, the call-to-action for the right slot is offered, and
        // every right-slot control and both selection layouts are hidden.
        showImageOption(11);

        rightCallToAction.setVisibility(View.VISIBLE);

        rightDeleteBtn.setVisibility(View.GONE);
        rightRemoveBtn.setVisibility(View.GONE);
        leftDeleteBtn.setVisibility(View.GONE);

        rightImage.setVisibility(View.GONE);
        leftRemoveBtn.setVisibility(View.VISIBLE);

        rightSelectionLayout.setVisibility(View.GONE);
        leftSelectionLayout.setVisibility(View.GONE);

    }

    final void collapseRightOption() {

        // Hiding the call-to-action makes validateInput require a right image.
        rightCallToAction.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImageLayout.getLayoutParams();
        // Weight 1 narrows the left slot again. As in resetOptionSlot, resetSizeCapture runs
        // before the layout changes.
        params.weight = 1;
        leftImage.resetSizeCapture();
        leftImageLayout.setLayoutParams(params);


    }

    /**
     * For 11 or 22, shows that slot's picker, clears its image, and swaps its remove button for
     * the delete button. Any other target does nothing.
     */
    public void showOptionSelection(int target) {

        switch (target) {
            case 11:
                leftSelectionLayout.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.GONE);
                leftImage.setImageURI(null);
                leftDeleteBtn.setVisibility(View.VISIBLE);
                leftRemoveBtn.setVisibility(View.GONE);
                break;
            case 22:
                rightSelectionLayout.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.GONE);
                rightImage.setImageURI(null);
                rightDeleteBtn.setVisibility(View.VISIBLE);
                rightRemoveBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    final void resetAllOptions() {

        // Returns to the main picker with both images cleared and every slot control and the
        // divider hidden.
        mainSelectionLayout.setVisibility(View.VISIBLE);

        rightImage.setVisibility(View.GONE);
        leftImage.setVisibility(View.GONE);

        rightImage.setImageURI(null);
        leftImage.setImageURI(null);

        rightSelectionLayout.setVisibility(View.GONE);


        leftSelectionLayout.setVisibility(View.GONE);

        // With the call-to-action GONE, validateInput would require a right image, but
        // selectLeftOption makes it visible again when the left image arrives alone.
        rightCallToAction.setVisibility(View.GONE);

        rightDeleteBtn.setVisibility(View.GONE);
        rightRemoveBtn.setVisibility(View.GONE);

        leftDeleteBtn.setVisibility(View.GONE);
        leftRemoveBtn.setVisibility(View.GONE);

        imageDivider.setVisibility(View.GONE);

    }


    private void showImageOption(int target) {

        // Every call hides the main picker and shows the divider, even for a target other than 11
        // or 22.
        mainSelectionLayout.setVisibility(View.GONE);

        imageDivider.setVisibility(View.VISIBLE);
        switch (target) {
            case 11:


                leftSelectionLayout.setVisibility(View.GONE);
                leftImage.setVisibility(View.VISIBLE);
                leftRemoveBtn.setVisibility(View.VISIBLE);
                leftDeleteBtn.setVisibility(View.GONE);
                break;
            case 22:
                rightSelectionLayout.setVisibility(View.GONE);
                rightImage.setVisibility(View.VISIBLE);
                rightRemoveBtn.setVisibility(View.VISIBLE);
                rightDeleteBtn.setVisibility(View.GONE);
                break;
            default:
        }


    }


    private TouchCropImageView getCurrentImageView() {

        // Returns null for any currentTarget other than 11 or 22.
        TouchCropImageView imageView = null;
        switch (currentTarget) {
            case 11:
                imageView = leftImage;
                break;
            case 22:
                imageView = rightImage;
                break;
        }

        return imageView;

    }

    private void onImageSelected(int imageSLot) {
        // Any slot value other than 11 or 22 does nothing.
        switch (imageSLot) {

            case 11:
                selectLeftOption();
                break;
            case 22:
                selectRightOption();
                break;
        }

    }


    /**
     * This tells what to do after user selects the first image.
     */
    private void selectLeftOption() {

        showImageOption(11);

        // When the right slot is empty, the left image moves into the single-image layout at
        // weight 2. If a right image already exists, the current layout stays.
        if (rightImage.getImageURI() == null) {

            resetOptionSlot(11);
        } // no right option

    }

    /**
     * after selecting image two,tell user what to do
     */
    private void selectRightOption() {

        // Only the right image is shown. The left slot's layout is left unchanged.
        showImageOption(22);

    }


}
