package syvivel.labs.crave.activities.uploadcontent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.UserSession;

/** Shared steps of the posting tests: a signed-in user, the started upload service, the posts the backend then holds. */
class Uploads {

    static void signIn(String name) throws Exception {
        AppDriver.startBackend();
        JSONObject session = call("signup/email", new FormEncodingBuilder().add("email", name + "@mail.example")
                .add("pwd", "secret1").add("first_name", name).add("last_name", "Test").build());
        CraveApplication.saveUser(new UserSession(session.getJSONObject("response")));
    }

    /** A camera (or other) app on the phone that answers the action. */
    static void installApp(String action) throws Exception {
        ComponentName app = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(app, filter);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
    }

    /** A small JPEG or PNG file, as a camera or gallery leaves one. */
    static File image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs the upload service the app started, until it stops itself; returns it. */
    static Service runStartedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) throw new AssertionError("no upload service started");
        Service service;
        try {
            service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) AppDriver.idle();
        return service;
    }

    /** The signed-in user's posts, newest first, as the backend's fan stream holds them. */
    static JSONArray myPosts() throws Exception {
        JSONArray all = call("stream/fan?p=-1", null).getJSONObject("response").getJSONArray("contents"), mine = new JSONArray();
        String me = CraveApplication.getCurrentUser().getUsername();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getJSONArray("posts").getJSONObject(0).getJSONObject("author").getString("username").equals(me)) mine.put(c);
        }
        return mine;
    }

    private static JSONObject call(String path, RequestBody form) throws Exception {
        Request.Builder b = new Request.Builder().url(System.getProperty("crave.backend") + "/" + path).header("X-APP-ID", "crave");
        if (CraveApplication.getCurrentUser() != null) b.header("X-USERTOKEN", CraveApplication.getCurrentUser().getSessionToken());
        if (form != null) b.post(form);
        return new JSONObject(new OkHttpClient().newCall(b.build()).execute().body().string());
    }
}
