/*
 * Posts a photo and then a video to the app chat as the artist, signs in a viewer, opens the chat
 * room from the main screen's tab and taps the last two media thumbnails there. chatMedia uploads
 * media, posts it as live content in the app_chat room and reads back the url of the first item
 * the room's timestamp listing returns. Each check compares that url with the one the viewer
 * opened. The photo must open in an image screen that has a drawable and whose back button
 * finishes it. The video must open in FullScreenPlayerActivity and play until the play-pause
 * button is pressed.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;

/** The full-screen viewers the chat room opens: a photo in the image viewer, a video in the player. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayerActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    private static String chatMedia(String token, String upload, Object... form) throws Exception {
        String media = Posts.api(token, upload, form).getString("id");
        // upload.substring(13) drops the 13 characters of media/upload_, so media/upload_photo
        // gives photo and media/upload_video gives video as the media type.
        Posts.api(token, "live-content/create", "pcid", "app_chat", "media_id", media, "media_type", upload.substring(13));
        // Item 0 of the room's listing is taken as the item that was just posted.
        return Posts.api(null, "content/app_chat/commentsbyts").getJSONArray("contents").getJSONObject(0).getJSONObject("media").getJSONObject("data").getString("url");
    }

    @Test
    public void chatPhotoAndVideoOpenFullScreen() throws Exception {
        // The upload url is fetched first, because the video file is sent to it and not to the
        // normal file upload.
        String artist = Posts.artist(), slot = Posts.api(artist, "media/get_upload_url").getString("upload_url");
        String photo = chatMedia(artist, "media/upload_photo", "file_id", Posts.file(artist), "width", 160, "height", 160);
        // The part of the upload url after its host, starting at upload/, is called as an API
        // path, sending four bytes as a video file.
        String clip = Posts.api(artist, slot.substring(slot.indexOf("/upload/") + 1), "file_type", "video", "file", new byte[]{0, 0, 0, 8}).getString("file_id");
        String video = chatMedia(artist, "media/upload_video", "file_id", clip, "thumbnail_file_id", Posts.file(artist), "width", 160, "height", 90, "duration", 5);
        AppDriver.signIn("viewer" + System.nanoTime());
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) AppDriver.followNext(5000);
        ((ViewGroup) main.findViewById(R.id.mainTopTabs)).getChildAt(MainActivity.chatTabIndex).performClick();
        RecyclerView room = AppDriver.followNext(5000).findViewById(R.id.recycler_view_messages);
        List<View> thumbs = new ArrayList<>(); // the room's media, oldest first: the photo, then the video are the newest
        for (int i = 0; i < room.getChildCount(); i++) if (room.getChildAt(i).findViewById(R.id.thumb) != null) thumbs.add(room.getChildAt(i).findViewById(R.id.thumb));

        // The second-to-last thumbnail is the photo and the last is the video, following the order
        // they were posted.
        thumbs.get(thumbs.size() - 2).performClick();
        Activity image = AppDriver.followNext(5000);
        // The driver lets 500 ms pass, so the image can load before its drawable is checked.
        AppDriver.pass(500);
        assertEquals(photo, image.getIntent().getStringExtra("url"));
        assertNotNull(((ImageView) image.findViewById(R.id.imgImage)).getDrawable());
        image.findViewById(R.id.btnBack).performClick();
        assertTrue(image.isFinishing());

        thumbs.get(thumbs.size() - 1).performClick();
        FullScreenPlayerActivity player = (FullScreenPlayerActivity) AppDriver.followNext(5000);
        // The player's surfaces are shown before its playing state is read.
        AppDriver.showSurfaces(player.getWindow().getDecorView());
        assertEquals(video, player.streamUrl);
        assertTrue(player.streamPlayer.isPlaying());
        player.findViewById(R.id.playPauseBtn).performClick();
        assertFalse(player.streamPlayer.isPlaying());
    }
}
