/*
 * Drives the app chat room through its real screens. home signs a user in, starts the app from its
 * launcher and takes the main screen it reaches. openChat clicks the chat tab of the top tab bar,
 * and post types into the message box, clicks send and lets pending work run. Each test finishes
 * the room and opens it again, so a message only counts as kept when the newly opened room still
 * lists it. tearDown resets the driver after every test.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.khittv.khittv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;

/** The app-wide chat room: a message sent shows in the room, and the backend keeps it there; a muted user's is refused. */
@RunWith(RobolectricTestRunner.class)
public class AppChatActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    static MainActivity home(String name) throws Exception {
        AppDriver.signIn(name);
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return (MainActivity) AppDriver.followNext(5000);
    }

    private static Activity openChat(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.mainTopTabs)).getChildAt(MainActivity.chatTabIndex).performClick();
        return AppDriver.followNext(5000);
    }

    private static void post(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.editNewPost)).setText(text);
        chat.findViewById(R.id.app_chat_fragment_button_post).performClick();
        AppDriver.idle();
    }

    @Test
    public void sentMessageShowsInTheRoomAndStaysThere() throws Exception {
        // The nanosecond clock makes the user name differ on each run.
        MainActivity main = home("chat" + System.nanoTime());
        Activity chat = openChat(main);
        // A unique text means the contains check can only match the message sent here.
        String text = "Hello room " + System.nanoTime();
        post(chat, text);
        assertTrue(AppDriver.texts(chat).contains(text));
        chat.finish();
        assertTrue(AppDriver.texts(openChat(main)).contains(text));
    }

    @Test
    public void messageOfAUserTheArtistMutedIsRejected() throws Exception {
        String name = "muted" + System.nanoTime();
        MainActivity main = home(name);
        // The artist blocks this user through the API before the room is opened, so the refusal
        // comes from the backend and not from the screen.
        Posts.api(Posts.artist(), "blockuser", "uid", name, "da", 1);
        Activity chat = openChat(main);
        post(chat, "Let me in");
        assertTrue(AppDriver.dialogTexts().contains("The post could not be shown live."));
        chat.finish();
        // The refused text must also be missing from a freshly opened room, not only reported as
        // failing live.
        assertFalse(AppDriver.texts(openChat(main)).contains("Let me in"));
    }
}
