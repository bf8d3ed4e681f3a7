/*
 * Turns the parent's two-choice poll layout into a quiz. It tints the question area, puts a
 * question mark between the choices, stores the correct choice index from the Quiz content and
 * turns retries off. When a choice is highlighted or the covers are shown, the chosen side is
 * colored correct or wrong by comparing the selected position with the stored answer, and the
 * other side gets the neutral color.
 */
package syvivel.labs.crave.fragments.content;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.khittv.khittv.R;
import syvivel.labs.crave.entities.content.Quiz;

public class QuizFragment extends PollMediaFragment {
    private int correctAnswer;

    /**
     * Passes the content id through the fragment arguments under the key "ContentId", which
     * Android keeps when it recreates the fragment.
     */
    public static QuizFragment newInstance(String param1) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putString("ContentId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /*
        Creates the actual layout for the quiz
         */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = super.createContentView(inflater, container);
        //setup the question layout and "OR" text
        questionLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.quiz_question));
        orText.setText("?");
        orText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // The cast assumes the loaded content is a Quiz; any other type throws ClassCastException.
        setCorrectAnswer(((Quiz) mediaInfo).getCorrectIndex());
        setRetryAllowed(false);
        return rootView;
    }

    @Override
    protected void setCoversVisible(boolean visible) {
        if (visible) {
            // Any selectedChoice other than 1 or 2, such as 0, matches no case below, so the
            // covers become visible but keep their earlier background colors.
            leftCover.setVisibility(View.VISIBLE);
            rightCover.setVisibility(View.VISIBLE);
            // Example: with correctAnswer 2 and selectedChoice 1, isCorrect is false, so the left
            // cover gets the wrong color and the right one the neutral color.
            final boolean isCorrect = selectedChoice == correctAnswer;

            // 1 is the left choice, 2 the right one
            switch (selectedChoice) {
                case 1:
                    // The unchosen side gets the neutral color whether or not the pick was right,
                    // so the covers only judge the chosen side.
                    if (isCorrect) {
                        leftCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_correct_selected));
                        rightCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_not_selected));
                    } else {
                        leftCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_wrong_selected));
                        rightCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_not_selected));
                    }
                    break;
                case 2:
                    if (isCorrect) {
                        leftCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_not_selected));
                        rightCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_correct_selected));
                    } else {
                        leftCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_not_selected));
                        rightCover.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quiz_wrong_selected));
                    }
                    break;
            }
        } else {
            // GONE rather than INVISIBLE, so the covers take up no layout space.
            leftCover.setVisibility(View.GONE);
            rightCover.setVisibility(View.GONE);
        }
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    @Override
    public void highlightChoice(int position) {
        // The parent highlights first, then selectedChoice is updated so that a later
        // setCoversVisible(true) colors the same side.
        super.highlightChoice(position);
        selectedChoice = position;
        final boolean isCorrect = position == correctAnswer;

        switch (position) {
            case 1:
                if (isCorrect) {
                    // In each call here the arguments run left color, right color, left chart
                    // color, right chart color, then the center icon, which shows whether the pick
                    // was right.
                    applyColors(R.color.quiz_correct_selected, R.color.quiz_not_selected, R.color.quiz_correct_selected_chart, R.color.quiz_not_selected_chart, R.drawable.upload_quiz_q_mark_true_icon);
                } else {
                    applyColors(R.color.quiz_wrong_selected, R.color.quiz_not_selected, R.color.quiz_wrong_selected_chart, R.color.quiz_not_selected_chart, R.drawable.upload_quiz_q_mark_false_icon);
                }
                break;
            case 2:
                if (isCorrect) {
                    applyColors(R.color.quiz_not_selected, R.color.quiz_correct_selected, R.color.quiz_not_selected_chart, R.color.quiz_correct_selected_chart, R.drawable.upload_quiz_q_mark_true_icon);
                } else {
                    applyColors(R.color.quiz_not_selected, R.color.quiz_wrong_selected, R.color.quiz_not_selected_chart, R.color.quiz_wrong_selected_chart, R.drawable.upload_quiz_q_mark_false_icon);
                }
                break;
            default:
                // Any other position, such as 0, resets both sides and both chart colors to
                // neutral and restores the poll's unchosen icon; selectedChoice still keeps that
                // position.
                applyColors(R.color.quiz_not_selected, R.color.quiz_not_selected, R.color.quiz_not_selected_chart, R.color.quiz_not_selected_chart, R.drawable.upload_poll_unchosen_or_icon);
                break;
        }
    }
}
