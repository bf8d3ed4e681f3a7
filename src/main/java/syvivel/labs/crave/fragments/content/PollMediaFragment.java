/*
 * Shows a two-choice poll in the shared media fragment, with its buttons, charts, percentage
 * labels and either one image or two. A vote runs selectLeft or selectRight, then selectChoice to
 * adjust local counts and the chart, then submitChoice to send it to the presenter. answerPending
 * blocks further votes until onPollLoaded or onContentLoadFailed. The fields selectedChoice,
 * leftValue and rightValue form the shared state read by the chart, cover and layout listener
 * classes. Mini and full states are reached through AnimatorSets whose listeners hide content at
 * start and then apply showMiniLayout or showFullLayout.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;
import syvivel.labs.crave.customviews.PollChartView;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.ViewSizeUtils;

public class PollMediaFragment extends MediaFragment implements Animation.AnimationListener{

    private TextView questionText;

    private Button leftButton;
    private Button rightButton;
    private View buttonsLayout;
    protected View questionLayout;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView singleImage;
    private View rootLayout3;

    private PollChartView leftChart;
    private PollChartView rightChart;
    TextView rightPercentage;
    TextView leftPercentage;
    private View orView;
    protected View leftCover;
    protected View rightCover;
    protected TextView orText;


    /**
     * When true, a user who already voted may switch to the other choice. When false, a second tap
     * only triggers the dialog in shareContent.
     */
    private boolean allowRetry = true;
    /**
     * Set by submitChoice and cleared by the presenter callbacks. While it is set, selectLeft and
     * selectRight ignore taps.
     */
    private boolean answerPending;
    /**
     * Decides which image views refreshLikeCount and showFullLayout toggle. It stays true if
     * neither image branch in createContentView runs.
     */
    private boolean singleImageMode = true;
    /**
     * Vote counts held as floats so that updateChart's division yields fractional percentages
     * before rounding.
     */
    float leftValue;
    float rightValue;
    private float totalValue;
    /**
     * The percentage label's text size right after inflation; showFullLayout and animateToFull
     * restore it.
     */
    private float normalTextSize;
    /**
     * Pixel text size that showMiniLayout applies to both percentage labels.
     */
    float miniTextSize;
    /**
     * 0 means no choice, 1 means left and 2 means right; highlightChoice, setCoversVisible and the
     * select methods all use this coding.
     */
    protected int selectedChoice;

    /**
     * Used by enterSubStateOne; hideListener is used by expandMedia.
     */
    private Animator.AnimatorListener showListener = new PollAnimatorListener(this);

    /**
     * At start it hides the content, and when the animation ends it restores the full layout.
     */
    private Animator.AnimatorListener hideListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            refreshLikeCount();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            showFullLayout();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public static PollMediaFragment newInstance(String contentId) {
        PollMediaFragment fragment = new PollMediaFragment();
        Bundle args = new Bundle();
        args.putString("ContentId", contentId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }


    @Override
    protected void enterStateC() {
        super.enterStateC();

        //make sure player is at the top
        getMediaContainer().setY(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_poll_media, container, false);


        rootLayout3 = view.findViewById(R.id.fragment_poll_media_layout_root);
        singleImage = (ImageView) view.findViewById(R.id.fragment_poll_media_image_single);
        leftImage = (ImageView) view.findViewById(R.id.fragment_poll_media_image_left_image);
        rightImage = (ImageView) view.findViewById(R.id.fragment_poll_media_image_right_image);
        questionLayout = view.findViewById(R.id.fragment_poll_media_layout_question);
        questionText = (TextView) view.findViewById(R.id.fragment_poll_media_text_question);
        buttonsLayout = view.findViewById(R.id.fragment_poll_media_layout_buttons);
        leftButton = (Button) view.findViewById(R.id.fragment_poll_media_button_left);
        rightButton = (Button) view.findViewById(R.id.fragment_poll_media_button_right);
        leftCover = view.findViewById(R.id.fragment_poll_media_layout_cover_left);
        rightCover = view.findViewById(R.id.fragment_poll_media_layout_cover_right);
        leftChart = (PollChartView) view.findViewById(R.id.fragment_poll_media_chart_left_image);
        rightChart = (PollChartView) view.findViewById(R.id.fragment_poll_media_chart_right_image);
        rightPercentage = (TextView) view.findViewById(R.id.fragment_poll_media_text_percentage_right_image);
        leftPercentage = (TextView) view.findViewById(R.id.fragment_poll_media_text_percentage_left_image);
        orView = view.findViewById(R.id.fragment_poll_media_layout_or);
        orText = (TextView) view.findViewById(R.id.fragment_poll_media_text_or);

        // Captured before any mini or full resizing changes the label's size.
        normalTextSize = leftPercentage.getTextSize();

        // Buttons and charts share this click listener; onClick routes them by view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        leftChart.setOnClickListener(this);
        rightChart.setOnClickListener(this);

        // The chart update listeners write each chart's progress into the matching percentage
        // label.
        leftChart.setOnChartUpadteListener(new LeftChartListener(this));

        rightChart.setOnChartUpadteListener(new RightChartListener(this));

        final Poll media = (Poll) mediaInfo;

        //set user choice
        highlightChoice(media.getUserVote());

        //set question
        setQuestion(media.getQuestion());

        // Only a first URL selects single-image mode, and both URLs select two-image mode. With
        // only a second URL, or none, no image is loaded.
        if (TextUtils.isEmpty(media.getSecondImage()) && !TextUtils.isEmpty(media.getFirstImage())) {
            singleImageMode = true;
            setSingleImage(media.getFirstImage());
        } else if (!TextUtils.isEmpty(media.getSecondImage()) && !TextUtils.isEmpty((media.getFirstImage()))) {
            singleImageMode = false;
            setImages(media.getFirstImage(), media.getSecondImage());
        }

        //set buttons
        openVideo(media.getFirstAnswer(), media.getSecondAnswer());

        //reset the charts and the choice
        getAspectRatio();

        // getAspectRatio above reset selectedChoice to 0. The callback therefore highlights the
        // stored vote again before drawing, since updateChart would otherwise return early.
        final int[] counts = media.getVoteCounts();

        //check if it's posted
        if (media.hasUserVote()) {
            // Only polls with a user vote get their chart drawn on first sizing.
            ViewSizeUtils.whenSized(getMediaContainer(), new PollImageLoadedCallback(this, media, counts));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Decides on the actions to be taken after a layout is set for the fragment content.
     * @param view Inflated view
     */
    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        setChatTopOffset(true);

    }

    @Override
    protected int[] setupRecyclerView() {
        // Full-size target: screen width by half the screen height, for example 1080x960 on a
        // 1080x1920 screen.
        int width = Helpers.getScreenWidth(getContext());
        int height = Helpers.getScreenHeight(getContext()) * 50 / 100;

        return new int[] {width, height};
    }

    @Override
    protected int[] loadOlderMessages() {
        // Both sides are −1, the value of LayoutParams.MATCH_PARENT.
        int width = -1;
        int height = -1;

        return new int[] {width, height};
    }

    @Override
    public void onClick(View view) {
        // The superclass sees the click first. Left and right ids, whether button or chart, map to
        // selectLeft and selectRight, and any other id is ignored.
        super.onClick(view);

        switch(view.getId()) {
            case R.id.fragment_poll_media_button_left:
            case R.id.fragment_poll_media_chart_left_image:
                selectLeft();
                break;
            case R.id.fragment_poll_media_button_right:
            case R.id.fragment_poll_media_chart_right_image:
                selectRight();
                break;
            default:
                break;
        }
    }




    @Override
    public void showImageSize(int[] pollValue) {
        // Redraws with animation only when either count differs from the stored one; for example,
        // stored 3/5 with incoming 3/5 does nothing, while 4/5 animates.
        if (pollValue[0] != leftValue || pollValue[1] != rightValue) {
            updateChart(pollValue[0], pollValue[1], true);
        }

    }

    @Override
    public void onPollLoaded(Poll media) {
        // Clearing the pending flag lets taps submit votes again.
        answerPending = false;
    }

    @Override
    public void onContentLoadFailed() {
        answerPending = false;
    }


    @Override
    protected boolean isCollapsible() {
        return false;
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();

        // Resets the root to match parent in both dimensions; in sub-state 1 the content is hidden
        // and the mini layout is applied again.
        rootLayout3.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        rootLayout3.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;

        if (getSubState() == 1) {
            refreshLikeCount();
            showMiniLayout();
        }
    }

    @Override
    public void submitPost() {
        super.submitPost();

        bringViewsToFront();
        // The root takes the full screen width. In sub-state 1 the full layout is restored, and
        // with a vote the chart is redrawn after the next layout pass.
        rootLayout3.getLayoutParams().width = setupRecyclerView()[0];
        rootLayout3.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;

        if (getSubState() == 1) {
            showFullLayout();
        }

        if (selectedChoice != 0) {
            getMediaContainer().getViewTreeObserver().addOnGlobalLayoutListener(new PollLayoutListener(this));
        }
    }


    @Override
    public void enterSubStateOne() {
        super.enterSubStateOne();

        // showListener hides the content at start and applies the mini layout at end.
        animateToMini(showListener);
    }

    @Override
    public void expandMedia() {
        super.expandMedia();

        animateToFull(hideListener);
    }


    /**
     * Hides the question and the image views for the current mode. Buttons are hidden only once a
     * vote exists, so an unanswered poll keeps them.
     */
    final void refreshLikeCount() {
        questionLayout.setVisibility(View.GONE);
        if (singleImageMode) {
            singleImage.setVisibility(View.GONE);
        } else {
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
        }
        if (selectedChoice != 0 ) {
            buttonsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Rounds the corners, blocks child clicks, shows tinted covers and blanks the button texts.
     */
    final void showMiniLayout() {
        getMediaContainer().setRoundedCorners(true);
        getMediaContainer().setCancelChildClick(true);
        setCoversVisible(true);
        openVideo("", "");

        //min state needs it centred
        final RelativeLayout.LayoutParams leftPercentageParams = (RelativeLayout.LayoutParams) leftPercentage.getLayoutParams();
        final RelativeLayout.LayoutParams rightPercentageParams = (RelativeLayout.LayoutParams) rightPercentage.getLayoutParams();
        // addRule with 0 removes bottom alignment so that CENTER_IN_PARENT can center the labels
        // in the mini view.
        leftPercentageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        rightPercentageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        leftPercentageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightPercentageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftPercentage.setLayoutParams(leftPercentageParams);
        rightPercentage.setLayoutParams(rightPercentageParams);

        leftPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX, miniTextSize);
        rightPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX, miniTextSize);

    }

    final void showFullLayout() {
        // Undoes showMiniLayout: square corners, child clicks allowed, covers hidden and the
        // answer texts restored.
        getMediaContainer().setRoundedCorners(false);
        getMediaContainer().setCancelChildClick(false);
        setCoversVisible(false);
        openVideo(((Poll) mediaInfo).getFirstAnswer(), ((Poll) mediaInfo).getSecondAnswer());

        //set back to visible
        if (singleImageMode) {
            singleImage.setVisibility(View.VISIBLE);
        } else {
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
        }
        // Buttons and the question are always shown in full layout, whether or not a vote exists.
        buttonsLayout.setVisibility(View.VISIBLE);
        questionLayout.setVisibility(View.VISIBLE);

        //set percentage layouts for at the bottom when full
        final RelativeLayout.LayoutParams leftPercentageParams = (RelativeLayout.LayoutParams) leftPercentage.getLayoutParams();
        final RelativeLayout.LayoutParams rightPercentageParams = (RelativeLayout.LayoutParams) rightPercentage.getLayoutParams();
        // The labels move back to the bottom with their normal text size.
        leftPercentageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightPercentageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        leftPercentageParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        rightPercentageParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        leftPercentage.setLayoutParams(leftPercentageParams);
        rightPercentage.setLayoutParams(rightPercentageParams);

        leftPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        rightPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);

    }

    protected void setCoversVisible(boolean visible) {
        if (visible) {
            leftCover.setVisibility(View.VISIBLE);
            rightCover.setVisibility(View.VISIBLE);

            // With selectedChoice at 0 no case matches, so the covers become visible but keep
            // whatever background they already had.
            switch (selectedChoice) {
                case 1:
                    leftCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.poll_selected));
                    rightCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.poll_not_selected));
                    break;
                case 2:
                    leftCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.poll_not_selected));
                    rightCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.poll_selected));
                    break;
            }
        } else {
            leftCover.setVisibility(View.GONE);
            rightCover.setVisibility(View.GONE);
        }
    }

    private void animateLayout(int fromWidth, int toWidth, int fromHeight, int toHeight,
                               float fromX, float toX, float fromY, float toY, float fromText, float toText,
                               Animator.AnimatorListener listener) {

        // When isValid is false nothing animates and the listener's start and end callbacks never
        // fire.
        if (isValid()) {

            ValueAnimator textSize = ValueAnimator.ofFloat(fromText, toText);
            textSize.addUpdateListener(new TextSizeAnimatorUpdater(this));


            final AnimatorSet animatorSet = new AnimatorSet();
            // The listener is attached to the set, so start and end fire once for the whole group.
            animatorSet.addListener(listener);
            animatorSet.playTogether(animateWidth(fromWidth, toWidth),
                    animateHeight(fromHeight, toHeight),
                    animateX(fromX, toX),
                    animateY(fromY, toY),
                    textSize);
            animatorSet.start();
        }

    }

    private void animateToMini(Animator.AnimatorListener listener) {
        // Width shrinks to one third and height to one eighth, and the text halves. For example,
        // 1080x960 becomes 360x120, with x = 1080 − 360 − the right margin.
        animateLayout(getMediaContainer().getMeasuredWidth(), getMediaContainer().getMeasuredWidth() / 3,
                getMediaContainer().getMeasuredHeight(), getMediaContainer().getMeasuredHeight() / 8,
                getMediaContainer().getX(), getMediaContainer().getMeasuredWidth() - (getMediaContainer().getWidth() / 3) -
                        getResources().getDimensionPixelSize(R.dimen.media_container_mini_right_margins),
                getMediaContainer().getY(), getResources().getDimensionPixelSize(R.dimen.media_container_mini_top_margins),
                rightPercentage.getTextSize(), rightPercentage.getTextSize()/2, listener);
    }

    private void animateToFull(Animator.AnimatorListener listener) {
        // Returns to the setupRecyclerView size at the origin, with the text back at
        // normalTextSize.
        animateLayout(getMediaContainer().getMeasuredWidth(), setupRecyclerView()[0],
                getMediaContainer().getMeasuredHeight(), setupRecyclerView()[1],
                getMediaContainer().getX(), 0,
                getMediaContainer().getY(), 0, rightPercentage.getTextSize(), normalTextSize, listener);
    }

    private void selectLeft() {
        // This may show the no-retry dialog; the check below then independently rejects the same
        // tap.
        shareContent();

        // Proceeds when no vote is pending and there is either no vote yet, or retry is allowed
        // and the tap is on the other side. For example, with right chosen and retry on, tapping
        // left proceeds and tapping right again does not.
        if (!answerPending && (selectedChoice == 0
                || (allowRetry && selectedChoice != 1))) {
            selectChoice(1);
            submitChoice(1);
        }
    }

    private void selectRight() {
        shareContent();

        if (!answerPending && (selectedChoice == 0
                || (allowRetry && selectedChoice != 2))) {
            selectChoice(2);
            submitChoice(2);
        }
    }

    /**
     * Resets both charts, blanks the labels, zeroes the counts and the total, and applies
     * unselected colors through highlightChoice(0).
     */
    public void getAspectRatio() {
        leftChart.reset();
        rightChart.reset();
        rightPercentage.setText("");
        leftPercentage.setText("");
        totalValue = 0;
        selectedChoice = 0;
        highlightChoice(0);

        leftValue = 0;
        rightValue = 0;
    }

    public void updateChart(int leftValue, int rightValue, boolean animation) {
        // With no choice selected nothing is drawn and the stored counts stay unchanged.
        if (selectedChoice == 0) {
            return;
        }
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        totalValue = this.leftValue + this.rightValue;

        // Each side's share of the total; for example, 3 and 1 give 75 and 25. With both counts 0
        // the division gives NaN, which Math.round turns into 0.
        float lCalc = (this.leftValue / totalValue) * 100;
        float rCalc = (this.rightValue / totalValue) * 100;

        // The right chart reports its animation to this fragment, whose Animation callbacks are
        // empty.
        rightChart.setAnimationListener(this);
        rightChart.setProgress(Math.round(rCalc), animation);
        leftChart.setProgress(Math.round(lCalc), animation);

    }

    /**
     * Moves one vote from the previous choice to the new one; for example, left 3 and right 5 with
     * right chosen become 4 and 4 when left is chosen. A choice other than 1 or 2 returns after
     * the previous side has already been decremented.
     */
    public void selectChoice(int choice) {
        if (choice == selectedChoice) {
            return;
        }

        //remove from previous choice, first
        if (selectedChoice == 2) {
            rightValue--;
        } else if (selectedChoice == 1) {
            leftValue--;
        }

        //now add the selected choice
        if (choice == 1) {
            leftValue++;
        } else if (choice == 2){
            rightValue++;
        } else {
            return;
        }

        // Highlighting first sets selectedChoice, which updateChart needs in order not to return
        // early.
        highlightChoice(choice);
        updateChart((int)leftValue, (int)rightValue, true);

    }

    public void submitChoice(int answer) {
        // The flag is set before the vote goes to the presenter, so a quick second tap is ignored.
        answerPending = true;
        presenter.submitVote(content2, answer);

    }

    /**
     * Sets selectedChoice and recolors. Any value other than 1 or 2 shows both sides unselected
     * with the unchosen "or" icon.
     */
    public void highlightChoice(int choice) {

        selectedChoice = choice;

        switch (choice) {
            case 1:
                applyColors(R.color.poll_selected,
                        R.color.poll_not_selected,
                        R.color.poll_selected_chart,
                        R.color.poll_not_selected_chart,
                        R.drawable.upload_poll_chosen_or_icon);
                break;
            case 2:
                applyColors(R.color.poll_not_selected,
                        R.color.poll_selected,
                        R.color.poll_not_selected_chart,
                        R.color.poll_selected_chart,
                        R.drawable.upload_poll_chosen_or_icon);
                break;
            default:
                applyColors(R.color.poll_not_selected,
                        R.color.poll_not_selected,
                        R.color.poll_not_selected_chart,
                        R.color.poll_not_selected_chart,
                        R.drawable.upload_poll_unchosen_or_icon);
                break;
        }
    }

    /**
     * Takes color and drawable resource ids and resolves them through ContextCompat against the
     * current context.
     */
    protected void applyColors(int left, int right, int leftChart, int rightChart, int orIcon) {
        leftButton.setBackgroundColor(ContextCompat.getColor(getContext(), left));
        rightButton.setBackgroundColor(ContextCompat.getColor(getContext(), right));
        this.leftChart.setColor(ContextCompat.getColor(getContext(), leftChart));
        this.rightChart.setColor(ContextCompat.getColor(getContext(), rightChart));
        orView.setBackground(ContextCompat.getDrawable(getContext(), orIcon));
    }

    public void setQuestion(String question) {
        // Skipped when the views are not bound yet.
        if (questionText != null) {
            questionText.setText(question);
        }
    }

    /**
     * Sets the two button texts. showMiniLayout passes empty strings to blank them.
     */
    public void openVideo(String left, String right) {
        if (rightButton != null && leftButton != null) {
            leftButton.setText(left);
            rightButton.setText(right);
        }
    }

    /**
     * Loads both sides and hides the single image.
     */
    public void setImages(String left, String right) {
        loadImage(leftImage, left);
        loadImage(rightImage, right);

        //set the big image to hidden
        if (singleImage != null) {
            singleImage.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the single image and hides both side images.
     */
    public void setSingleImage(String url) {
        loadImage(singleImage, url);

        //make sure left and right images are hidden
        if (leftImage != null) {
            leftImage.setVisibility(View.GONE);
        }

        if (rightImage != null) {
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * The CENTER scale type applies while Picasso shows the placeholder. ImageScaleCallback
     * receives the view once the load completes, and noFade skips Picasso's fade-in.
     */
    private void loadImage(final ImageView imageView, final String stringUrl) {
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);

            Picasso.with(getContext())
                    .load(stringUrl)
                    .placeholder(R.drawable.general_cards_camera_placeholder)
                    .noFade()
                    .into(imageView, new ImageScaleCallback(this, imageView));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Shows the no-retry dialog when a vote exists and retry is disallowed; it does not block the
     * tap itself.
     */
    protected void shareContent() {

        if (selectedChoice != 0 && !isRetryAllowed()) {
            DialogUtils.showDialog(getContext(), R.string.quiz_answer_again_title, R.string.quiz_answer_again_text, R.string.error_ok, null);
        }
    }

    /**
     * The argument becomes allowRetry, which selectLeft, selectRight and shareContent read.
     */
    public void setRetryAllowed(boolean showCover) {
        allowRetry = showCover;
    }

    public boolean isRetryAllowed() {
        return allowRetry;
    }
}
