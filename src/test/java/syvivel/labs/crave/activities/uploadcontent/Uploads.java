package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;


import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;

/** The phone's part in posting (camera app, media store, picked files) and the posts the backend then holds. */
class Uploads {

    /** A camera app on the phone that answers the action, and the media store it writes through. */
    static void installCamera(String action) throws Exception {
        // Any component will do; it only has to resolve the action.
        ComponentName app = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents started as activities only match filters with the default category.
        // Without it, the camera would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(app, filter);
        // The public pictures folder must exist before photos are written there.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        ContentProvider store = new MediaStoreApp();
        // The provider gets its info before it is registered under the media store authority.
        // Media store calls in the test then reach it.
        store.attachInfo(RuntimeEnvironment.getApplication(), media);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
    }

    /** The phone's media store: a scanned file gets a content uri; files maps it back to the file. */
    static class MediaStoreApp extends ContentProvider {
        static final Map<Uri, File> files = new HashMap<>();
        @Override public Bundle call(String method, String path, Bundle extras) {
            // Ids follow the map's size: the first file gets media/1, the next media/2. Whatever
            // method is called, the argument is taken as the file path. The map is static, so it
            // keeps growing across calls.
            Uri uri = Uri.parse("content://media/external/images/media/" + (files.size() + 1));
            files.put(uri, new File(path));
            Bundle out = new Bundle();
            // The new uri comes back under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, uri);
            return out;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * Every other operation does nothing: queries return null and changes report 0 rows.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A small JPEG or PNG file, as a camera or gallery leaves one. */
    static File image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A plain blue ARGB_8888 bitmap of the asked size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in ".png" gives PNG and anything else JPEG. Quality 90 only matters
            // for JPEG. A second file with the same name in the cache folder overwrites the first.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A small GIF file. */
    static byte[] gif(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank indexed-colour image, written as GIF into memory rather than to a file.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED), "gif", out);
        return out.toByteArray();
    }

    /** On a media search screen, searches the word and, before its reply, a word nothing matches: only the second search shows. */
    static void searchTwiceShowsOnlyTheLast(Activity search, String word) {
        EditText query = search.findViewById(R.id.activity_media_search_search_edittext);
        query.setText(word);
        // Both searches are sent before the idle. The first search's reply therefore arrives after
        // the second search, and the check passes only if that stale reply is dropped.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        query.setText("nothing" + word);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.activity_media_search_grid)).getChildCount());
        assertTrue(AppDriver.texts(search).toString(), AppDriver.texts(search).contains("No results for nothing" + word));
    }

    /** Another user's published GIF whose title is the given word. */
    static void otherUsersGif(String word, int width, int height) throws Exception {
        String token = Posts.user("giffer"), url = Posts.api(token, "media/get_upload_url").getString("upload_url");
        // The upload path is the url from "upload/" on. For example, ".../upload/abc" gives
        // "upload/abc". If "/upload/" is absent, indexOf gives -1 and the whole url is used.
        String file = Posts.api(token, url.substring(url.indexOf("/upload/") + 1), "file_type", "gif", "file", gif(width, height)).getString("file_id");
        Posts.post(token, "media/upload_gif", "file_id", file, "width", width, "height", height, "media_title", word);
    }

    /** The signed-in user's posts, newest first, as the backend's fan stream holds them. */
    static JSONArray myPosts() throws Exception {
        String me = CraveApplication.getCurrentUser().getUsername();
        // Read without a session token.
        JSONArray all = Posts.api(null, "stream/fan?p=-1").getJSONArray("contents"), mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            // A content counts as mine when its first post's author is the signed-in user. The
            // stream's order is kept.
            if (c.getJSONArray("posts").getJSONObject(0).getJSONObject("author").getString("username").equals(me)) mine.put(c);
        }
        return mine;
    }
}
