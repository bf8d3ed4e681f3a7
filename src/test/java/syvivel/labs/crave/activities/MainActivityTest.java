/*
 * Checks the home feed against the backend: cards for each kind of post, pull-to-refresh, paging
 * to the end, live counters, the live banner, the top tab bar and the error shown when the backend
 * cannot be reached. Posts are created through the API, as the artist or other users, before a
 * fresh user signs in with Posts.home, so the first load already holds them. Posts.drag moves the
 * feed by a signed distance: negative drags go down the feed, positive ones back up. A positive
 * drag on the feed's parent pulls to refresh. Tests that change the crave.backend property or
 * start a live show undo this in finally blocks.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.adapters.PostStreamAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void feedShowsEveryKindOfPostAsCardsAndPullToRefreshBringsNewOnes() throws Exception {
        String artist = Posts.artist();
        Posts.poll(artist, "Best song?", 0);
        Posts.poll(artist, "Which year?", 2);
        Posts.post(artist, "media/upload_video", "file_id", Posts.file(artist), "thumbnail_file_id", Posts.file(artist), "duration", 5);
        Posts.post(artist, "media/upload_photo", "file_id", Posts.file(artist), "width", 160, "height", 160);
        Posts.post(artist, "media/upload_gif", "file_id", Posts.file(artist), "width", 160, "height", 160);
        Posts.post(artist, "media/upload_link", "link", System.getProperty("crave.backend") + "/c/1");
        Posts.text(artist, "Hello fans");
        Activity main = Posts.home("feed");
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("Exclusive", "Official", "All", "Hello fans")));

        RecyclerView feed = Posts.feed(main, "Hello fans");
        List<String> seen = new ArrayList<>();
        // Texts are collected after each of 15 drags of 200, so a card counts if it showed at any
        // scroll position.
        for (int i = 0; i < 15; i++, Posts.drag(feed, -200)) seen.addAll(AppDriver.texts(main));
        for (String kind : Arrays.asList("post", "link", "GIF", "photo", "video", "quiz", "poll")) assertTrue(kind, seen.contains("Crave Artist shared a " + kind));
        assertTrue(seen.containsAll(Arrays.asList("Which year?", "Best song?")));

        Posts.text(artist, "Fresh news");
        // Eight drags of 1000 bring the feed back to its top before the pull on the parent
        // refreshes it.
        for (int i = 0; i < 8; i++) Posts.drag(feed, 1000);
        Posts.drag((View) feed.getParent(), 400);
        assertTrue(AppDriver.texts(main).contains("Fresh news"));
    }

    @Test
    public void scrollingLoadsPageAfterPageToTheEndOfTheFeed() throws Exception {
        String artist = Posts.artist();
        // 25 posts give the paging loop below several loads to go through.
        for (int i = 0; i < 25; i++) Posts.text(artist, "Page post " + i);
        Activity main = Posts.home("pager");
        RecyclerView feed = Posts.feed(main, "Page post 24");
        // Starting n at -1 forces at least one pass; each pass drags eight times by 1000 and
        // repeats until the adapter's item count stays the same, meaning no further page arrived.
        for (int n = -1; n != feed.getAdapter().getItemCount(); ) {
            n = feed.getAdapter().getItemCount();
            for (int i = 0; i < 8; i++) Posts.drag(feed, -1000);
        }

        // The stream read with p=-1 gives the expected ids, which must equal the adapter's items
        // in the same order.
        JSONArray all = Posts.api(null, "stream/official?p=-1").getJSONArray("contents");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) ids.add(all.getJSONObject(i).getString("id"));
        assertEquals(ids, ((PostStreamAdapter) feed.getAdapter()).getItems());
    }

    @Test
    public void cardCountersFollowWhatOtherUsersDoLive() throws Exception {
        String artist = Posts.artist(), id = Posts.text(artist, "Counting likes");
        Posts.text(artist, "Top post");
        Activity main = Posts.home("watcher");
        // Top post is newer and sits above; the drag brings the Counting likes card into view.
        Posts.drag(Posts.feed(main, "Top post"), -300);
        TextView likes = Posts.card(main, "Counting likes").findViewById(R.id.txtLikeCount);
        TextView reposts = Posts.card(main, "Counting likes").findViewById(R.id.txtRepostCount);
        // With no likes yet, the like counter is hidden.
        assertFalse(likes.isShown());

        String other = Posts.user("liker");
        Posts.api(other, "content/like", "cid", id);
        Posts.api(other, "content/repost", "cid", id);
        // Another user likes and reposts; idle lets the live update reach the card that is already
        // shown.
        AppDriver.idle();
        assertTrue(likes.isShown() && reposts.isShown());
        assertEquals("1", likes.getText().toString());
        assertEquals("1", reposts.getText().toString());
    }

    @Test
    public void bannerAnnouncesTheArtistsLiveShowAndJoinOpensIt() throws Exception {
        String artist = Posts.artist();
        // The start time lies in the future; finally ends the show so that later tests do not see
        // it live.
        String id = Posts.post(artist, "media/upload_live", "starts_at", "2031-01-01T10:00:00+0000");
        try {
            Activity main = Posts.home("banner");
            assertTrue(AppDriver.texts(main).contains("Crave Artist is live"));

            Posts.api(artist, "live/start", "cid", id);
            // Pulling to refresh after live/start turns the banner into its live-now state.
            Posts.drag((View) Posts.feed(main, "Crave Artist shared a live show").getParent(), 400);
            assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("Crave Artist", "Live now")));

            main.findViewById(R.id.joinBtn).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LiveViewerActivity.class.getName(), next.getComponent().getClassName());
            // The join intent carries the show's id under ContentId.
            assertEquals(id, next.getStringExtra("ContentId"));
        } finally {
            Posts.api(artist, "live/finish", "cid", id);
        }
    }

    @Test
    public void theTopTabsOpenTheirScreens() throws Exception {
        Activity main = Posts.home("tabs");
        ViewGroup bar = main.findViewById(R.id.mainTopTabs);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Hidden tabs are skipped; the classes opened must match the list in bar order.
            if (!bar.getChildAt(i).isShown()) continue;
            bar.getChildAt(i).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.add(next.getComponent().getClassName().replace("syvivel.labs.crave.activities.", ""));
        }
        assertEquals(Arrays.asList("UserActivity", "SearchActivity", "AppChatActivity", "WebStoreActivity", "UserProfileActivity"), opened);
    }

    @Test
    public void aFeedThatCannotLoadSaysSo() throws Exception {
        Posts.text(Posts.artist(), "Before the outage");
        Activity main = Posts.home("offline");
        String backend = System.getProperty("crave.backend");
        // Binds a socket to a free local port, reads the port and closes the socket when the block
        // ends, so the property points at a port where nothing listens.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("crave.backend", "http://127.0.0.1:" + gone.getLocalPort());
        }
        try {
            Posts.drag((View) Posts.feed(main, "Before the outage").getParent(), 400);
            // Runs pending work up to 20 times until the error text appears.
            for (int i = 0; i < 20 && !AppDriver.texts(main).contains("Stream error"); i++) AppDriver.idle();
            assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("Stream error", "The stream could not be loaded.")));
        } finally {
            // The original backend is restored even if the check fails.
            System.setProperty("crave.backend", backend);
        }
    }
}
