/*
 * Exercises poll and quiz cards in the home feed. An artist's poll or quiz is created through
 * Posts.poll, a viewer opens home, finds the card by its question and taps answers. Every tap is
 * followed by idle, so the card and the backend both reflect it before the checks. media reads the
 * vote counts straight from the backend's content endpoint.
 */
package syvivel.labs.crave.customviews.mediaviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.khittv.khittv.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;

/** Voting in a poll and answering a quiz on their cards in the home feed. */
@RunWith(RobolectricTestRunner.class)
public class CardsPollMediaTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /**
     * Returns the media data of the single post that content/<id> gives back; its poll or quiz
     * array holds one count per answer.
     */
    private static JSONObject media(String id) throws Exception {
        return Posts.api(null, "content/" + id).getJSONArray("contents").getJSONObject(0).getJSONObject("media").getJSONObject("data");
    }

    private static void tap(View card, int id) {
        card.findViewById(id).performClick();
        AppDriver.idle();
    }

    @Test
    public void votingInAPollCountsTheVoteAndListsTheVoter() throws Exception {
        String id = Posts.poll(Posts.artist(), "Encore tonight?", 0);
        Activity main = Posts.home("voter");
        View card = Posts.card(main, "Encore tonight?");
        tap(card, R.id.pollLeftAnswerBtn);
        assertEquals("1 votes", ((TextView) card.findViewById(R.id.pollVotesNumberText)).getText().toString());
        // [1,0] after a left tap shows the left answer's count comes first.
        assertEquals("[1,0]", media(id).getJSONArray("poll").toString());

        // Tapping the vote count opens the voters list, where the current user's full name must
        // appear.
        tap(card, R.id.pollVotesNumberText);
        Activity voters = AppDriver.followNext(5000);
        assertTrue(AppDriver.texts(voters).contains(CraveApplication.getCurrentUser().getFullName()));
    }

    @Test
    public void aPollVoteCanBeChanged() throws Exception {
        String id = Posts.poll(Posts.artist(), "Red or blue?", 0);
        View card = Posts.card(Posts.home("changer"), "Red or blue?");
        tap(card, R.id.pollLeftAnswerBtn);
        tap(card, R.id.pollRightAnswerBtn);
        // Switching from left to right moves the vote rather than adding one: [0,1], not [1,1].
        assertEquals("[0,1]", media(id).getJSONArray("poll").toString());
    }

    @Test
    public void aQuizShowsTheAnswerRightAndTakesItOnce() throws Exception {
        String id = Posts.poll(Posts.artist(), "First album 2009?", 1);
        Activity main = Posts.home("quizzer");
        View card = Posts.card(main, "First album 2009?");
        tap(card, R.id.pollLeftAnswerBtn);
        // After a correct answer the tapped button takes the quiz_correct_selected color, so the
        // left answer is the right one in this quiz.
        int right = main.getResources().getColor(R.color.quiz_correct_selected);
        assertEquals(right, ((ColorDrawable) card.findViewById(R.id.pollLeftAnswerBtn).getBackground()).getColor());

        tap(card, R.id.pollRightAnswerBtn);
        // A second answer is refused with a dialog and the counts stay [1,0], so only the first
        // tap counted.
        assertTrue(AppDriver.dialogTexts().contains("You already answered this quiz."));
        assertEquals("[1,0]", media(id).getJSONArray("quiz").toString());
    }
}
