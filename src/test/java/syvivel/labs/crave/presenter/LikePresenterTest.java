/*
 * Checks likes and reposts on a feed card against the backend's likers and reposters lists. An
 * artist's text post is liked and reposted, then both are undone, and reposting one's own post
 * must be refused with a dialog. who reads content/<id>/likers or reposters and returns its users
 * array.
 */
package syvivel.labs.crave.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.khittv.khittv.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;

@RunWith(RobolectricTestRunner.class)
public class LikePresenterTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    private static JSONArray who(String list, String id) throws Exception {
        return Posts.api(null, "content/" + id + "/" + list).getJSONArray("users");
    }

    @Test
    public void likeAndRepostOnACardCountAndUndo() throws Exception {
        String id = Posts.text(Posts.artist(), "Like me");
        Activity main = Posts.home("fan");
        View card = Posts.card(main, "Like me");
        TextView likes = card.findViewById(R.id.txtLikeCount), reposts = card.findViewById(R.id.txtRepostCount);
        String me = CraveApplication.getCurrentUser().getUsername();

        card.findViewById(R.id.imgLike).performClick();
        card.findViewById(R.id.imgRepost).performClick();
        // One idle after both taps lets both requests and their count updates finish.
        AppDriver.idle();
        assertEquals("1", likes.getText().toString());
        assertEquals("1", reposts.getText().toString());
        assertEquals(me, who("likers", id).getJSONObject(0).getString("username"));
        assertEquals(me, who("reposters", id).getJSONObject(0).getString("username"));

        card.findViewById(R.id.imgLike).performClick();
        card.findViewById(R.id.imgRepost).performClick();
        AppDriver.idle();
        // Once undone, both counts are hidden rather than showing 0.
        assertFalse(likes.isShown() || reposts.isShown());
        // Summing both lists checks that the backend dropped the like and the repost in one
        // assertion.
        assertEquals(0, who("likers", id).length() + who("reposters", id).length());
    }

    @Test
    public void repostingOnesOwnPostIsRefused() throws Exception {
        Activity main = Posts.home("self");
        String id = Posts.text(CraveApplication.getCurrentUser().getSessionToken(), "My own words");
        // The post is made only after home has opened, and the test presses All before looking for
        // its card.
        Posts.press(main, "All");
        Posts.card(main, "My own words").findViewById(R.id.imgRepost).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.dialogTexts().contains("You cannot repost your own post."));
        // The refusal leaves the backend's reposters list empty.
        assertEquals(0, who("reposters", id).length());
    }
}
