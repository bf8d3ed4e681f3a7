package syvivel.labs.crave;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.List;

import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.activities.SplashActivity;

/** Posts as other users do, straight to the backend stand-in, and finds what the screens then show. */
public class Posts {

    /** Calls the backend with the given session token and form fields; returns the reply's "response". */
    public static JSONObject api(String token, String path, Object... form) throws Exception {
        AppDriver.startBackend();
        Request.Builder b = new Request.Builder().url(System.getProperty("crave.backend") + "/" + path).header("X-APP-ID", "crave");
        if (token != null) b.header("X-USERTOKEN", token);
        // The form is name and value pairs, so its length must be even. With no form the request
        // is a GET.
        if (form.length > 0) {
            MultipartBuilder m = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (int i = 0; i < form.length; i += 2) {
                // A byte[] value goes up as a PNG file part. Everything else is sent as text.
                if (form[i + 1] instanceof byte[]) m.addFormDataPart((String) form[i], "f.png", RequestBody.create(MediaType.parse("image/png"), (byte[]) form[i + 1]));
                else m.addFormDataPart((String) form[i], String.valueOf(form[i + 1]));
            }
            b.post(m.build());
        }
        JSONObject reply = new JSONObject(new OkHttpClient().newCall(b.build()).execute().body().string());
        // The status checked is the one inside the reply body, not the HTTP status.
        if (reply.getInt("status") != 200) throw new IllegalStateException(path + ": " + reply);
        return reply.getJSONObject("response");
    }

    /** The session token of the artist, the member whose posts make the official feed. */
    public static String artist() throws Exception {
        return api(null, "login/email", "email", "artist@backend.test", "pwd", "artist").getString("sessionToken");
    }

    /** Signs up another user; returns the session token. */
    public static String user(String name) throws Exception {
        // nanoTime makes each email unique, so the same name can be signed up again.
        return api(null, "signup/email", "email", name + System.nanoTime() + "@other.example", "pwd", "secret", "first_name", name,
                "last_name", "Other").getString("sessionToken");
    }

    /** Publishes the media made by the given upload call; returns the new post's id. */
    public static String post(String token, String upload, Object... form) throws Exception {
        String media = api(token, upload, form).getString("id");
        // Uploading only creates the media. content/create publishes it, and the id of the first
        // item it returns is the post's.
        return api(token, "content/create", "media_id", media).getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");
    }

    public static String text(String token, String text) throws Exception {
        return post(token, "media/upload_text", "text", text, "font_size", "medium");
    }

    /** Uploads an image file and returns its file id. */
    public static String file(String token) throws Exception {
        // Fetches real PNG bytes from the backend to upload.
        byte[] png = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("crave.backend") + "/avatar/a.png").build()).execute().body().bytes();
        String url = api(token, "media/get_upload_url").getString("upload_url");
        // The upload URL is absolute. Only its path from "upload/" is kept, e.g. ".../upload/abc"
        // becomes "upload/abc".
        return api(token, url.substring(url.indexOf("/upload/") + 1), "file_type", "photo", "file", png).getString("file_id");
    }

    /** A poll (or, with a correct answer, a quiz) with one image. */
    public static String poll(String token, String question, int correct) throws Exception {
        // A positive correct answer makes a quiz, and 0 makes a poll.
        return post(token, correct > 0 ? "media/upload_quiz" : "media/upload_poll", "question", question, "answer1", "Yes", "answer2", "No",
                "exclusive", 0, "image1", file(token), "correct", correct);
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView find(View view, String text) {
        // isShown needs the view and all its ancestors visible.
        if (!view.isShown()) return null;
        // The text must match exactly, with no trimming. The first match in depth-first order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A fresh user starts the app from its launcher and reaches the home feed. */
    public static Activity home(String user) throws Exception {
        // nanoTime keeps each run's user new.
        AppDriver.signIn(user + System.nanoTime());
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity main = AppDriver.followNext(5000);
        if (!(main instanceof MainActivity)) throw new AssertionError("home not reached: " + main);
        return main;
    }

    /** The feed list that holds the card showing the given text. */
    public static RecyclerView feed(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }

    /** The card (feed row) showing the given text. */
    public static View card(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A finger drag down (dy > 0) or up over the view, then lets the replies arrive. */
    public static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px inside the edge it moves away from, so it stays within the view.
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 10 ms apart, e.g. dy 500 moves 100 px each, and the release comes at 60 ms.
        for (int i = 1; i <= 5; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppDriver.idle();
    }

    /** Taps the view showing the text in the topmost window that has it (popup menu, dialog, screen). */
    public static void press(Activity activity, String text) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View v = null;
        // The search runs from the topmost window down.
        for (int i = windows.size() - 1; v == null && i >= 0; i--) v = find(windows.get(i), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }
}
