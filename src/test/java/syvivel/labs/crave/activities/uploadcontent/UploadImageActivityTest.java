/*
 * Tests UploadImageActivity for each image source its launch number selects: 2 for the gallery, 1
 * for the camera after a permission request, 3 for ImageSearchActivity. Each test signs in a fresh
 * user and answers the screen's request through Robolectric's shadow. Where a post is expected, it
 * presses post, runs the started upload service and reads the user's newest post back through
 * Uploads.myPosts. A denied camera permission and overlapping searches are covered too.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.provider.MediaStore;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.activities.ImageSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadImageActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void postsPhotoFromGallery() throws Exception {
        AppDriver.signIn("photographer" + System.nanoTime());
        UploadImageActivity screen = AppDriver.launch(UploadImageActivity.class, UploadImageActivity.createIntent(RuntimeEnvironment.getApplication(), 2));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The reply carries a file URI for a 64x48 image, and 64 is the width checked on the
        // stored post.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Uploads.image("gallery.jpg", 64, 48))));
        ((EditText) screen.findViewById(R.id.editTextPost)).setText("Sunset at the lake");
        screen.findViewById(R.id.btnPost).performClick();
        // The screen closes as soon as post is pressed; the upload itself only happens when
        // runStartedService runs the service the screen started.
        assertTrue(screen.isFinishing());
        AppDriver.runStartedService();
        JSONObject post = Uploads.myPosts().getJSONObject(0);
        assertEquals("photo", post.getJSONObject("media").getString("type"));
        assertEquals(64, post.getJSONObject("media").getJSONObject("data").getInt("width"));
        assertEquals("Sunset at the lake", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
    }

    @Test
    public void postsPhotoFromCameraOnceAllowed() throws Exception {
        AppDriver.signIn("snapper" + System.nanoTime());
        Uploads.installCamera(MediaStore.ACTION_IMAGE_CAPTURE);
        UploadImageActivity screen = AppDriver.launch(UploadImageActivity.class, UploadImageActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // Drops the activity the screen started before the permission answer, so the next lookup
        // returns the one started after it.
        shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so this reports every permission
        // as granted; 10 is the request code passed back to the screen.
        screen.onRequestPermissionsResult(10, asked, new int[asked.length]);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The EXTRA_OUTPUT URI on the camera intent is looked up in MediaStoreApp.files to find
        // the file the screen will read, and the 40x30 image is moved there.
        File photo = Uploads.MediaStoreApp.files.get(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Uploads.image("shot.jpg", 40, 30).renameTo(photo);
        // The result carries no data because the photo is already in the output file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        assertEquals(40, Uploads.myPosts().getJSONObject(0).getJSONObject("media").getJSONObject("data").getInt("width"));
    }

    @Test
    public void postsPhotoFoundByWebImageSearch() throws Exception {
        String word = "lighthouse" + System.nanoTime(), other = Posts.user("shooter");
        // Seeds a 160-wide photo titled with the unique word so the search can find it; 160 is the
        // width asserted at the end.
        Posts.post(other, "media/upload_photo", "file_id", Posts.file(other), "width", 160, "height", 160, "media_title", word);
        AppDriver.signIn("searcher" + System.nanoTime());
        UploadImageActivity screen = AppDriver.launch(UploadImageActivity.class, UploadImageActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        ImageSearchActivity search = (ImageSearchActivity) AppDriver.followNext(5000);
        EditText query = search.findViewById(R.id.activity_media_search_search_edittext);
        query.setText(word);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
        ((ViewGroup) search.findViewById(R.id.activity_media_search_grid)).getChildAt(0).findViewById(R.id.image).performClick();
        for (int i = 0; i < 100 && !search.isFinishing(); i++) AppDriver.idle();
        AppDriver.returnResult(screen, search);
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        assertEquals(160, Uploads.myPosts().getJSONObject(0).getJSONObject("media").getJSONObject("data").getInt("width"));
    }

    @Test
    public void searchTypedWhileAnotherLoadsShowsOnlyItsOwnResults() throws Exception {
        String word = "harbour" + System.nanoTime(), other = Posts.user("shooter");
        Posts.post(other, "media/upload_photo", "file_id", Posts.file(other), "width", 160, "height", 160, "media_title", word);
        AppDriver.signIn("searcher" + System.nanoTime());
        AppDriver.launch(UploadImageActivity.class, UploadImageActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        Uploads.searchTwiceShowsOnlyTheLast(AppDriver.followNext(5000), word);
    }

    @Test
    public void refusedCameraPermissionIsExplainedAndScreenCloses() throws Exception {
        AppDriver.signIn("shy" + System.nanoTime());
        Uploads.installCamera(MediaStore.ACTION_IMAGE_CAPTURE);
        UploadImageActivity screen = AppDriver.launch(UploadImageActivity.class, UploadImageActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        // A plain new int[] would mean granted, so every entry is set to PERMISSION_DENIED.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(10, asked, denied);
        AppDriver.idle();
        // The failure message shows every dialog text so a missing explanation is easy to read.
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("Permission needed"));
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
