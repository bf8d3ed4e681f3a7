/*
 * Builds a two-option poll card that shows a question, one or two images and two answer buttons,
 * and keeps the vote count for each side as floats. Voting goes through voteLeft or voteRight,
 * which pass through onVoteBlocked, the in-progress flag, any hook listener and the canVote flag
 * before vote moves the user's choice and its count. vote then recolours the card through
 * setUserVote, redraws both charts and the total through updateVotes, and reports the new choice
 * to the answered listener. canVote is cleared when the chart animation starts and restored
 * through enableVoting when it ends.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import syvivel.labs.crave.customviews.PollChartView;

public class CardsPollMedia extends CardMediaView implements Animation.AnimationListener {

    private ImageView singleImage;
    private ImageView leftImage;
    private ImageView rightImage;
    private Button leftAnswerButton;
    private Button rightAnswerButton;
    private PollChartView leftChart;
    private PollChartView rightChart;
    TextView rightPercentageText;
    TextView leftPercentageText;
    private TextView questionText;
    private TextView votesNumberText;
    private float leftVoters;
    private float rightVoters;
    private float totalVoters;
    /**
     * 0 means no vote yet, 1 the left answer and 2 the right one; updateVotes draws nothing while
     * it is 0.
     */
    private int userVote;
    private boolean votingInProgress;
    private RelativeLayout orLayout;
    private PollAnsweredListener pollAnsweredListener;
    PollUserListener userListClickedListener;
    /**
     * Because of its initializer, this is set to true only after the superclass constructor has
     * already run bindViews.
     */
    private boolean canVote = true;

    public interface PollUserListener {
        void onClick();
    }

    public interface PollAnsweredListener {
        void onAnswered(int poll);
    }

    public CardsPollMedia(Context context) {
        super(context);
    }

    public CardsPollMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsPollMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_poll_cards, null);
    }

    @Override
    protected void bindViews() {
        singleImage = (ImageView) getLayout().findViewById(R.id.pollSingleImage);
        questionText = (TextView) getLayout().findViewById(R.id.pollQuestionText);
        votesNumberText = (TextView) getLayout().findViewById(R.id.pollVotesNumberText);
        leftImage = (ImageView) getLayout().findViewById(R.id.pollLeftImage);
        rightImage = (ImageView) getLayout().findViewById(R.id.pollRightImage);
        leftAnswerButton = (Button) getLayout().findViewById(R.id.pollLeftAnswerBtn);
        rightAnswerButton = (Button) getLayout().findViewById(R.id.pollRightAnswerBtn);
        leftChart = (PollChartView) getLayout().findViewById(R.id.pollLeftChart);
        rightChart = (PollChartView) getLayout().findViewById(R.id.pollRightChart);
        rightPercentageText = (TextView) getLayout().findViewById(R.id.pollRightPercentageText);
        leftPercentageText = (TextView) getLayout().findViewById(R.id.pollLeftPercentageText);
        orLayout = (RelativeLayout) getLayout().findViewById(R.id.orLayout);

        leftChart.setOnClickListener(new PollMediaFirstClickListener(this));
        rightChart.setOnClickListener(new PollMediaSecondClickListener(this));
        leftAnswerButton.setOnClickListener(new PollMediaThirdClickListener(this));
        rightAnswerButton.setOnClickListener(new PollMediaFourthClickListener(this));
        leftChart.setOnChartUpadteListener(new PollChartPrimaryListener(this));
        rightChart.setOnChartUpadteListener(new PollChartSecondaryListener(this));
    }

    public void setVotingInProgress(boolean inProgress) {
        votingInProgress = inProgress;
    }

    /**
     * onVoteBlocked runs before any check, even while a vote is in progress. A set hook listener
     * takes the click instead of a vote, a second tap on the answer already chosen does nothing,
     * and no vote is cast without an answered listener.
     */
    final void voteLeft() {
        onVoteBlocked();
        if (!votingInProgress) {
            if(hookListener != null){
                hookListener.onHookTriggered();
            }else if (canVote && null != pollAnsweredListener && userVote != 1) {
                vote(1);
            }
        }
    }

    final void voteRight() {
        onVoteBlocked();
        if (!votingInProgress) {
            if(hookListener != null){
                hookListener.onHookTriggered();
            }else if (canVote && null != pollAnsweredListener && userVote != 2) {
                vote(2);
            }
        }
    }

    /**
     * Returns the card to the no-vote state: charts and percentage texts cleared, counts zeroed,
     * and the neutral colours applied through setUserVote(0).
     */
    public void reset() {
        leftChart.reset();
        rightChart.reset();
        rightPercentageText.setText("");
        leftPercentageText.setText("");
        totalVoters = 0;
        userVote = 0;
        setUserVote(0);
        rightVoters = leftVoters = 0;

    }

    /** Re-applies the vote colours once all the poll's values are set. */
    public void updateState() {
        setUserVote(userVote);
    }

    /**
     * With left 3 and right 1 the total is 4 and the charts get 75 and 25. If both counts are 0
     * the division yields NaN, and Math.round turns NaN into 0.
     */
    public void updateVotes(int left, int right, boolean animate) {
        if(userVote != 0) {
            leftVoters = left;
            rightVoters = right;
            totalVoters = leftVoters + rightVoters;
            float leftPercentage = leftVoters / totalVoters * 100;
            float rightPercentage = rightVoters / totalVoters * 100;
            // Only the right chart gets this view as its animation listener.
            rightChart.setAnimationListener(this);
            rightChart.setProgress(Math.round(rightPercentage), animate);
            leftChart.setProgress(Math.round(leftPercentage), animate);
            String text = getNumOfVotesText();
            // The resource string is used as a format pattern with the total, cast to int, as its
            // only argument.
            votesNumberText.setText(String.format(text, (int) totalVoters));
            // The count text becomes clickable only if the user-list listener was already set when
            // the votes are drawn.
            if (userListClickedListener != null) {
                votesNumberText.setOnClickListener(new PollVoteClickListener(this));
            }
        }
    }

    /**
     * Stores counts without drawing; the charts and the total text change only on the next
     * updateVotes.
     */
    public void setVoters(int left, int right) {
        leftVoters = left;
        rightVoters = right;
        totalVoters = leftVoters + rightVoters;
        votesNumberText.setText("");
    }

    /**
     * Moves the user's vote: the previous side loses one and the new side gains one. With left 10,
     * right 5 and a vote already on the right, choosing 1 gives left 11 and right 4.
     */
    private void vote(int choice) {
        if (choice != userVote && isCanVote()) {
            if (userVote == 2) {
                rightVoters -= 1;
            } else if (userVote == 1) {
                leftVoters -= 1;
            }

            switch (choice) {
                case 1:
                    leftVoters += 1;
                    break;
                case 2:
                    rightVoters += 1;
                    break;
                default:
                    return;
            }

            // userVote must be set before updateVotes, which draws nothing while it is 0.
            setUserVote(choice);
            updateVotes((int) leftVoters, (int) rightVoters, true);
            if (null != pollAnsweredListener) {
                pollAnsweredListener.onAnswered(userVote);
            }
        }
    }

    /**
     * Stores the choice and picks the button, chart and centre-icon colours: the chosen side gets
     * the selected colours, and any value other than 1 or 2 gets the neutral set.
     */
    public void setUserVote(int choice) {
        userVote = choice;
        switch (choice) {
            case 1:
                applyColors(R.color.poll_selected, R.color.poll_not_selected, R.color.poll_selected_chart, R.color.poll_not_selected_chart, R.drawable.upload_poll_chosen_or_icon);
                break;
            case 2:
                applyColors(R.color.poll_not_selected, R.color.poll_selected, R.color.poll_not_selected_chart, R.color.poll_selected_chart, R.drawable.upload_poll_chosen_or_icon);
                break;
            default:
                applyColors(R.color.poll_not_selected, R.color.poll_not_selected, R.color.poll_not_selected_chart, R.color.poll_not_selected_chart, R.drawable.upload_poll_unchosen_or_icon);
                break;
        }
    }

    /**
     * All five arguments are resource ids, resolved here through the deprecated Resources getters.
     */
    @SuppressWarnings("deprecation")
    protected void applyColors(int left, int right, int leftChartColor, int rightChartColor, int orLogo) {
        leftAnswerButton.setBackgroundColor(getResources().getColor(left));
        rightAnswerButton.setBackgroundColor(getResources().getColor(right));
        leftChart.setColor(getResources().getColor(leftChartColor));
        rightChart.setColor(getResources().getColor(rightChartColor));
        orLayout.setBackground(getResources().getDrawable(orLogo));
    }

    public void setQuestion(String question) {
        if (questionText != null) {
            questionText.setText(question);
        }
    }

    public void setAnswerTexts(String left, String right) {
        if (null != rightAnswerButton && null != leftAnswerButton) {
            leftAnswerButton.setText(left);
            rightAnswerButton.setText(right);
        }
    }

    /**
     * The two-image and single-image layouts exclude each other; each setter shows its own views
     * and hides the other ones.
     */
    public void setImages(String leftImageUrl, String rightImageUrl) {
        loadImage(leftImage, leftImageUrl);
        loadImage(rightImage, rightImageUrl);

        if (singleImage != null) {
            singleImage.setVisibility(GONE);
        }
    }

    public void setSingleImage(String leftImageUrl) {
        loadImage(singleImage, leftImageUrl);
        if (leftImage != null) {
            leftImage.setVisibility(GONE);
        }

        if (rightImage != null) {
            rightImage.setVisibility(GONE);
        }
    }

    /**
     * The view is set to CENTER while the placeholder shows, and the load callback receives the
     * view; a null view skips loading.
     */
    private void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setVisibility(VISIBLE);
            Picasso.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.general_cards_camera_placeholder)
                    .noFade()
                    .into(imageView, new PollImageLoadListener(this, imageView));
        }
    }

    public void setArtistVoteQuiz(boolean voted) {
        if (voted) {
            indicators.addVotedQuizIndicator();
        } else {
            indicators.removeVotedIndicator();
        }
    }

    public void setArtistVotePoll(boolean voted) {
        if (voted) {
            indicators.addVotedIndicator();
        } else {
            indicators.removeVotedIndicator();
        }
    }

    /**
     * Animation start and end toggle canVote, which vote and the click paths check.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        canVote = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        enableVoting();
    }

    /**
     * Subclasses can override this to keep voting locked after the animation.
     */
    protected void enableVoting() {
        canVote = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setOnPollAnsweredListener(PollAnsweredListener listener) {
        pollAnsweredListener = listener;
    }

    public void setOnPollUserListClickedListener(PollUserListener listener) {
        userListClickedListener = listener;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }

    public boolean isCanVote() {
        return canVote;
    }

    protected String getNumOfVotesText() {
        return getResources().getString(R.string.poll_number_of_votes);
    }

    /**
     * Called first on each vote attempt; empty here.
     */
    protected void onVoteBlocked() {
    }

    public float getLeftVoters() {
        return leftVoters;
    }

    public float getRightVoters() {
        return rightVoters;
    }

}
