/*
 * Covers following and unfollowing from a profile, follow suggestions in a profile's feed, paging
 * through a post's likers, the likers list for a post that does not exist, and blocking and
 * unblocking. profile opens one's own profile when given null and another user's profile
 * otherwise. openList clicks a view and returns the activity it starts; tests chain it to reach
 * nested screens. Users are named with the per-test suffix n, and the last signIn before a screen
 * opens decides whose view it is.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.khittv.khittv.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.gif.SuggestionCounter;

/** Following, unfollowing and blocking users, and the user lists. */
@RunWith(RobolectricTestRunner.class)
public class UsersListActivityTest {
    private final String n = Long.toString(System.nanoTime() % 1000000000L, 36);

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    private static UserProfileActivity profile(String username) {
        return AppDriver.launch(UserProfileActivity.class, username == null
                ? UserProfileActivity.createSelfIntent(RuntimeEnvironment.getApplication())
                : UserProfileActivity.createProfileIntent(RuntimeEnvironment.getApplication(), username, null, null));
    }

    private static Activity openList(Activity from, int layout) {
        from.findViewById(layout).performClick();
        return AppDriver.followNext(3000);
    }

    @Test
    public void followedUserIsListedUnderFollowingUntilUnfollowed() throws Exception {
        AppDriver.signIn("idol" + n);
        AppDriver.signIn("fan" + n);
        View root = profile("idol" + n).getWindow().getDecorView();
        AppDriver.tap(root, "Follow");
        // A newly launched profile of the idol shows Following, which shows that the follow was
        // stored and not just drawn on the button.
        assertTrue(AppDriver.texts(profile("idol" + n)).contains("Following"));

        Activity following = openList(profile(null), R.id.followingLayout);
        assertTrue(AppDriver.texts(following).contains("idol" + n + " Tester"));
        // The tap is limited to the users list frame so that it hits the row's Following button
        // and not some other Following text on screen.
        AppDriver.tap(following.findViewById(R.id.usersListFrame), "Following");
        // Yes confirms the unfollow; the list is then opened again from a fresh profile.
        AppDriver.tapDialog("Yes");
        assertFalse(AppDriver.texts(openList(profile(null), R.id.followingLayout)).contains("idol" + n + " Tester"));
    }

    @Test
    public void followingAPostsAuthorOffersWhomTheyFollow() throws Exception {
        AppDriver.signIn("pal" + n);
        String token = AppDriver.signIn("author" + n).getSessionToken();
        Posts.api(token, "follow", "un", "pal" + n);
        Posts.text(token, "Hi " + n);
        AppDriver.signIn("me" + n);
        SuggestionCounter.setAdFree(false); // a fresh process has offered no suggestions yet
        RecyclerView feed = (RecyclerView) profile("author" + n).findViewById(R.id.recyclerView);
        // Child 1 of the feed holds the Follow button that is tapped; position 2 is then scrolled
        // into view and laid out so that pal's suggestion can be found.
        AppDriver.tap(feed.getChildAt(1), "Follow");
        feed.scrollToPosition(2);
        AppDriver.idle();
        View suggestion = Posts.find(feed, "pal" + n + " Tester");
        // Climbs from pal's name through parent views until one also holds a Follow button, so the
        // tap lands on pal's own card; if no ancestor has one, getParent eventually returns a
        // non-View and the cast fails.
        while (Posts.find(suggestion, "Follow") == null) {
            suggestion = (View) suggestion.getParent();
        }
        AppDriver.tap(suggestion, "Follow");
        List<String> following = AppDriver.texts(openList(profile(null), R.id.followingLayout));
        assertTrue(following.containsAll(Arrays.asList("author" + n + " Tester", "pal" + n + " Tester")));
    }

    @Test
    public void likersListPagesToTheEnd() throws Exception {
        String post = Posts.text(AppDriver.signIn("liked" + n).getSessionToken(), "Like me " + n);
        // Each of the 25 likers signs up with an email made from the loop index and n, and likes
        // the post once.
        for (int i = 0; i < 25; i++) {
            String token = Posts.api(null, "signup/email", "email", "l" + i + n + "@example.com", "pwd", "secret",
                    "first_name", "Liker" + i, "last_name", n).getString("sessionToken");
            Posts.api(token, "content/like", "cid", post);
        }
        Activity likers = AppDriver.launch(UsersListActivity.class, UsersListActivity.createIntent(
                RuntimeEnvironment.getApplication(), post, UsersListFragment.ListType.LIKERS, "following"));
        ListView list = (ListView) likers.findViewById(R.id.lstUsers);
        // Each pass selects the last row, footer included, so the list asks for the next page;
        // five passes are allowed to reach the end.
        for (int i = 0; i < 5; i++) {
            list.setSelection(list.getAdapter().getCount() - 1);
            AppDriver.idle();
        }
        // Footer rows are subtracted, so exactly 25 rows must remain, one per like, with none
        // duplicated by repeated page loads.
        assertEquals(25, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(AppDriver.texts(likers).contains("Likes"));
    }

    @Test
    public void likersOfAMissingPostShowTheError() throws Exception {
        AppDriver.signIn("looker" + n);
        // The test expects no post with id 999999999 to exist, so the list shows its error layout.
        Activity likers = AppDriver.launch(UsersListActivity.class, UsersListActivity.createIntent(
                RuntimeEnvironment.getApplication(), "999999999", UsersListFragment.ListType.LIKERS, "following"));
        assertEquals(View.VISIBLE, likers.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void blockedUserIsListedUnderBlockedUsersAndCanBeUnblockedAndBlockedAgain() throws Exception {
        AppDriver.signIn("pest" + n);
        AppDriver.signIn("me" + n);
        UserProfileActivity pest = profile("pest" + n);
        pest.findViewById(R.id.imgMenuDots).performClick();
        // The Block item from the dots menu is tapped through tapWindow, and Confirm accepts the
        // dialog that follows.
        AppDriver.tapWindow(pest, "Block pest" + n + " Tester");
        AppDriver.tapDialog("Confirm");
        assertTrue(AppDriver.dialogTexts().contains("pest" + n + " Tester is blocked and their posts were deleted."));

        // The blocked users list is reached through the own profile's edit button and then the
        // editor's blocked row, so openList is chained twice.
        Activity blocked = openList(openList(profile(null), R.id.btnEdit), R.id.blockedLayout);
        assertTrue(AppDriver.texts(blocked).containsAll(Arrays.asList("Blocked users", "pest" + n + " Tester", "Unblock")));
        AppDriver.tap(blocked.findViewById(R.id.usersListFrame), "Unblock");
        AppDriver.tapDialog("Yes");
        assertTrue(AppDriver.dialogTexts().contains("pest" + n + " Tester is unblocked."));
        // After the unblock, a fresh list shows the empty text, while the earlier blocked screen
        // still holds pest's row.
        assertTrue(AppDriver.texts(openList(openList(profile(null), R.id.btnEdit), R.id.blockedLayout)).contains("No blocked users."));

        // The tap goes to the earlier blocked screen, whose row now offers Block; a fresh list
        // then shows pest blocked again.
        AppDriver.tap(blocked.findViewById(R.id.usersListFrame), "Block");
        assertTrue(AppDriver.texts(openList(openList(profile(null), R.id.btnEdit), R.id.blockedLayout)).contains("pest" + n + " Tester"));
    }
}
