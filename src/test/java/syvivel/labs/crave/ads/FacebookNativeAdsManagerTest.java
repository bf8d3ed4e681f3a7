/*
 * Turns on the backend's ads switch and seeds an artist with three text posts and a video post. It
 * then signs in a viewer and walks from the splash screen into the home feed. The feed's adapter
 * must still list an fb_native_ad item beside the real posts, and opening the video must show no
 * pre-roll popup and a pager with one page. The teardown switches ads back off before reset so the
 * flag on the shared backend does not carry into later tests.
 */
package syvivel.labs.crave.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.khittv.khittv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.activities.SplashActivity;
import syvivel.labs.crave.adapters.PostStreamAdapter;
import syvivel.labs.crave.customviews.VideoAdPopupView;

/** With ads run by the operator, the feed's native ads and the pre-roll before a video get no fill, and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class FacebookNativeAdsManagerTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.backend().ads = false;
        AppDriver.reset();
    }

    /**
     * Searches the view tree depth-first for the first view of the given type, the root included,
     * and returns null when none matches, which is what the pre-roll check expects.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        // The instanceof test in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void feedAndVideoGoOnWithoutAds() throws Exception {
        AppDriver.backend().ads = true;
        // The upload slot url is cut at the slash before "upload/", so a slot ending in
        // /upload/abc is called as upload/abc.
        String artist = Posts.artist(), slot = Posts.api(artist, "media/get_upload_url").getString("upload_url"), text = "Clip " + System.nanoTime();
        String clip = Posts.api(artist, slot.substring(slot.indexOf("/upload/") + 1), "file_type", "video", "file", new byte[]{0, 0, 0, 8}).getString("file_id");
        for (int i = 0; i < 3; i++) Posts.text(artist, "News " + i);
        // Makes video media from the uploaded file and a thumbnail from Posts.file, 160 by 90 with
        // a duration of 5, and wraps it in a post carrying the unique text.
        Posts.api(artist, "content/create", "media_id", Posts.api(artist, "media/upload_video", "file_id", clip, "thumbnail_file_id",
                Posts.file(artist), "width", 160, "height", 90, "duration", 5).getString("id"), "text", text);
        AppDriver.signIn("adviewer" + System.nanoTime());
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity main = AppDriver.followNext(5000);
        View feed = Posts.find(main.getWindow().getDecorView(), text);
        while (!(feed instanceof RecyclerView)) feed = (View) feed.getParent();
        // The ad item is in the feed's list even though no ad fills it.
        assertTrue(((PostStreamAdapter) ((RecyclerView) feed).getAdapter()).getItems().contains("id:fb_native_ad"));

        AppDriver.tap(main.getWindow().getDecorView(), text);
        Activity video = AppDriver.followNext(5000);
        assertNull(find(video.getWindow().getDecorView(), VideoAdPopupView.class));
        // A count of 1 means the pager holds only the tapped video.
        assertEquals(1, ((ViewPager) video.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
