/*
 * Builds a small social graph through the backend API and checks the activity feed reached from a
 * profile's activities row. followedAndLiked has a star post, and a fan follow the star and like
 * that post. Each test then signs in as one user, opens a profile and reads the feed's texts. The
 * field n is computed once per test instance, so every username in a test shares one suffix.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.khittv.khittv.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.UserSession;

/** The activity feed: what others did to my posts and me, and what a user did. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    /**
     * nanoTime modulo 10^9 written in base 36 keeps the suffix short; for example, 123456789
     * becomes 21i3v9.
     */
    private final String n = Long.toString(System.nanoTime() % 1000000000L, 36);

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /** The star posts; the fan follows the star and likes the post; returns the star's session. */
    private UserSession followedAndLiked() throws Exception {
        UserSession star = AppDriver.signIn("star" + n);
        // The post id is kept so the fan can like it; for the fan, only the session token is
        // needed for the API calls.
        String post = Posts.text(star.getSessionToken(), "Mine " + n);
        String fan = AppDriver.signIn("fan" + n).getSessionToken();
        Posts.api(fan, "follow", "un", "star" + n);
        Posts.api(fan, "content/like", "cid", post);
        // The star's session is returned so that tests viewing from the star's side can save it
        // back as the current user after later sign-ins.
        return star;
    }

    private static Activity openActivityOf(UserProfileActivity profile) {
        // Returns whatever the activities row opens; callers treat it as the feed.
        profile.findViewById(R.id.activitiesLayout).performClick();
        return AppDriver.followNext(3000);
    }

    @Test
    public void myActivityShowsWhoFollowedMeAndLikedMyPost() throws Exception {
        UserSession star = followedAndLiked();
        // A second follower, pal, makes the feed join both follows into one line, with pal named
        // before fan.
        Posts.api(AppDriver.signIn("pal" + n).getSessionToken(), "follow", "un", "star" + n);
        CraveApplication.saveUser(star);
        Activity feed = openActivityOf(AppDriver.launch(UserProfileActivity.class, UserProfileActivity.createSelfIntent(RuntimeEnvironment.getApplication())));
        List<String> texts = AppDriver.texts(feed);
        // The feed has the section headers Others and You; the star's own post appears as You
        // shared a post, and every event reads just now.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Others", "You",
                "pal" + n + " Tester and fan" + n + " Tester started following you · just now", "fan" + n + " Tester liked your post · just now",
                "You shared a post · just now")));

        // Tapping the fan's name link opens a profile identified by the username extra.
        assertTrue(AppDriver.tapLink(feed.getWindow().getDecorView(), "fan" + n + " Tester"));
        Activity profile = AppDriver.followNext(3000);
        assertEquals("fan" + n, profile.getIntent().getStringExtra("username"));
    }

    @Test
    public void anotherUsersActivityShowsWhatTheyDid() throws Exception {
        followedAndLiked();
        AppDriver.signIn("viewer" + n);
        Activity feed = openActivityOf(AppDriver.launch(UserProfileActivity.class,
                UserProfileActivity.createProfileIntent(RuntimeEnvironment.getApplication(), "fan" + n, null, null)));
        List<String> texts = AppDriver.texts(feed);
        // Seen by a third user, the fan's events name both people in full instead of saying you or
        // your.
        assertTrue(texts.toString(), texts.contains("fan" + n + " Tester liked star" + n + " Tester's post · just now"));
        assertTrue(texts.toString(), texts.contains("fan" + n + " Tester started following star" + n + " Tester · just now"));
    }
}
