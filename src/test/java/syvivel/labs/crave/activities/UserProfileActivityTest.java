/*
 * Checks another user's profile and one's own profile, using accounts made through the backend and
 * named with the per-test suffix n. The first test gives sam a name, a bio and a post, adds one
 * follower, and then opens sam's profile as a third user. From there it walks to the followers
 * list, then to the follower's own profile and that profile's empty followers list. The second
 * test checks that one's own profile shows one's post with no Follow button.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

/** Profiles: another user's page with their posts, and their followers; one's own posts. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private final String n = Long.toString(System.nanoTime() % 1000000000L, 36);

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void anotherUsersProfileShowsThemTheirPostsAndFollowers() throws Exception {
        String sam = AppDriver.signIn("sam" + n).getSessionToken();
        // The names set here become the Sam Singer shown on the profile; users who only signed in
        // are shown as their username followed by Tester.
        Posts.api(sam, "update/userinfo", "first_name", "Sam", "last_name", "Singer", "bio", "I sing " + n);
        Posts.text(sam, "First song " + n);
        Posts.api(AppDriver.signIn("fol" + n).getSessionToken(), "follow", "un", "sam" + n);
        // Signing in a third user last makes sam a stranger to the viewer, which is why Follow is
        // expected.
        AppDriver.signIn("me" + n);

        UserProfileActivity profile = AppDriver.launch(UserProfileActivity.class,
                UserProfileActivity.createProfileIntent(RuntimeEnvironment.getApplication(), "sam" + n, null, null));
        List<String> texts = AppDriver.texts(profile);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Follow", "Sam Singer", "I sing " + n, "First song " + n)));
        // Both counters read 1 after one follow and one post.
        assertEquals("1", ((android.widget.TextView) profile.findViewById(R.id.txtFollowers)).getText().toString());
        assertEquals("1", ((android.widget.TextView) profile.findViewById(R.id.txtActivities)).getText().toString());

        profile.findViewById(R.id.followersLayout).performClick();
        Activity followers = AppDriver.followNext(3000);
        assertTrue(AppDriver.texts(followers).containsAll(Arrays.asList("Followers", "fol" + n + " Tester")));
        AppDriver.tap(followers.getWindow().getDecorView(), "fol" + n + " Tester");
        Activity fol = AppDriver.followNext(3000);
        assertEquals("fol" + n, fol.getIntent().getStringExtra("username"));
        // fol follows sam but has no followers of its own, so fol's list shows the empty-state
        // text.
        fol.findViewById(R.id.followersLayout).performClick();
        assertTrue(AppDriver.texts(AppDriver.followNext(3000)).contains("No users to show."));
    }

    @Test
    public void myOwnPostsOfferNoFollowButton() throws Exception {
        Posts.text(AppDriver.signIn("own" + n).getSessionToken(), "My song " + n);
        List<String> texts = AppDriver.texts(AppDriver.launch(UserProfileActivity.class,
                UserProfileActivity.createSelfIntent(RuntimeEnvironment.getApplication())));
        assertTrue(texts.toString(), texts.contains("My song " + n));
        assertFalse(texts.toString(), texts.contains("Follow"));
    }
}
