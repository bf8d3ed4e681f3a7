/*
 * Builds a quiz card on top of the poll card with its own layout, colouring the user's answer as
 * right or wrong by comparing it with the stored correct answer. Once the chart animation has
 * started, answering stays locked because enableVoting is overridden to do nothing, and any later
 * tap opens a dialog through onVoteBlocked. The vote total uses the quiz string for the number of
 * answers.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.DialogUtils;

public class CardsQuizMedia extends CardsPollMedia {

    /**
     * Compared with the vote value, so 1 means the left answer and 2 the right one; it has to be
     * set before setUserVote for the colours to match.
     */
    private int correctAnswer;

    public CardsQuizMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsQuizMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsQuizMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_quiz_cards, null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    // A quiz can be answered only once, so answering stays locked after the chart animation.
    @Override
    protected void enableVoting() {

    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    @Override
    public void setUserVote(int choice) {
        // The super call stores the choice, since userVote is private to the poll card; the poll
        // colours it applies are then replaced below.
        super.setUserVote(choice);

        // With correctAnswer 2 and choice 1 this is false, so the left side gets the wrong-answer
        // colours and the false icon.
        boolean isCorrect = (choice == correctAnswer);

        switch (choice) {
            case 1:
                if (isCorrect) {
                    applyColors(R.color.quiz_correct_selected,
                            R.color.quiz_not_selected,
                            R.color.quiz_correct_selected_chart,
                            R.color.quiz_not_selected_chart,
                            R.drawable.upload_quiz_q_mark_true_icon);
                } else {
                    applyColors(R.color.quiz_wrong_selected,
                            R.color.quiz_not_selected,
                            R.color.quiz_wrong_selected_chart,
                            R.color.quiz_not_selected_chart,
                            R.drawable.upload_quiz_q_mark_false_icon);
                }
                break;

            case 2:
                if (isCorrect) {
                    applyColors(R.color.quiz_not_selected,
                            R.color.quiz_correct_selected,
                            R.color.quiz_not_selected_chart,
                            R.color.quiz_correct_selected_chart,
                            R.drawable.upload_quiz_q_mark_true_icon);
                } else {
                    applyColors(R.color.quiz_not_selected,
                            R.color.quiz_wrong_selected,
                            R.color.quiz_not_selected_chart,
                            R.color.quiz_wrong_selected_chart,
                            R.drawable.upload_quiz_q_mark_false_icon);
                }
                break;

            default:
                applyColors(R.color.quiz_not_selected,
                        R.color.quiz_not_selected,
                        R.color.quiz_not_selected_chart,
                        R.color.quiz_not_selected_chart,
                        R.drawable.upload_poll_unchosen_or_icon);
                break;
        }
    }

    @Override
    protected String getNumOfVotesText() {
        return getResources().getString(R.string.quiz_number_of_answers);
    }

    @Override
    protected void onVoteBlocked() {
        // The dialog appears on any tap while canVote is false, before voteLeft or voteRight test
        // anything else.
        if (!isCanVote()) {
            DialogUtils.showDialog(getContext(), R.string.quiz_answer_again_title, R.string.quiz_answer_again_text, R.string.error_ok, null);
        }
    }
}
