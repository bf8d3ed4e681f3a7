/*
 * Drives SearchActivity with fresh accounts named with the suffix n. One test has another user
 * post text, then searches as a second user and checks that the post and the user show up and that
 * tapping the user opens a screen carrying that username. The other test searches for nobody,
 * clears the query, scrolls the discovery list to a new user, follows them, and confirms the
 * follow through the API.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.khittv.khittv.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;

/** Searching users and posts, and discovering users to follow. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * The nanoTime modulo 10^9 written in base 36 is at most six characters; 123456789 gives
     * "21i3v9".
     */
    private final String n = Long.toString(System.nanoTime() % 1000000000L, 36);

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    private static SearchActivity openSearch() {
        return AppDriver.launch(SearchActivity.class, SearchActivity.createIntent(RuntimeEnvironment.getApplication(), 3, 0));
    }

    /** Types into the search box and waits out the app's one-second typing pause. */
    private static void type(SearchActivity search, String query) {
        EditText box = (EditText) search.findViewById(R.id.searchEditText);
        box.requestFocus();
        box.setText(query);
        // Five passes of 200 add up to the one-second pause.
        for (int i = 0; i < 5; i++) {
            AppDriver.pass(200);
        }
    }

    @Test
    public void queryFindsMatchingPostsAndUsers() throws Exception {
        // The later sign-in as "me" makes the searcher a different user from the poster.
        Posts.text(AppDriver.signIn("zed" + n).getSessionToken(), "Song by zed" + n);
        AppDriver.signIn("me" + n);
        SearchActivity search = openSearch();
        type(search, "zed" + n);
        assertTrue(AppDriver.texts(search).contains("Song by zed" + n));

        AppDriver.tap(search.getWindow().getDecorView(), "Users");
        // The count of 1 holds because the zed name with its n suffix is unique.
        assertTrue(AppDriver.texts(search).containsAll(Arrays.asList("1 results for \"zed" + n + "\"", "zed" + n + " Tester")));
        AppDriver.tap(search.findViewById(R.id.lstUsers), "zed" + n + " Tester");
        assertEquals("zed" + n, AppDriver.followNext(3000).getIntent().getStringExtra("username"));
    }

    @Test
    public void withoutQueryUsersToFollowAreDiscovered() throws Exception {
        // This user is created before the searcher, so discovery has someone new to show.
        AppDriver.signIn("new" + n);
        String me = AppDriver.signIn("me" + n).getSessionToken();
        SearchActivity search = openSearch();
        type(search, "nobody" + n);
        AppDriver.tap(search.getWindow().getDecorView(), "Users");
        assertTrue(Posts.find(search.findViewById(R.id.lstUsers), "No results found.") != null);
        // Clearing the query switches the users tab from results to the discovery list.
        search.findViewById(R.id.searchClearBtn).performClick();
        AppDriver.idle();
        AppDriver.tap(search.getWindow().getDecorView(), "Users");
        ListView users = (ListView) search.findViewById(R.id.lstUserDiscovery);
        View found = null;
        // Each pass jumps to the last row and idles, so the list can add rows; this repeats until
        // the user's row appears or after 50 passes.
        for (int i = 0; found == null && i < 50; i++) {
            users.setSelection(users.getAdapter().getCount() - 1);
            AppDriver.idle();
            found = Posts.find(users, "new" + n + " Tester");
        }
        // Climbs from the name text to the ancestor that also holds that row's Follow button.
        while (Posts.find(found, "Follow") == null) {
            found = (View) found.getParent();
        }
        AppDriver.tap(found, "Follow");
        assertTrue(AppDriver.texts(search).contains("Following"));
        // Confirms on the server that the searcher's followings include the new user.
        assertTrue(Posts.api(me, "followings/me" + n).toString().contains("\"new" + n + "\""));
    }
}
