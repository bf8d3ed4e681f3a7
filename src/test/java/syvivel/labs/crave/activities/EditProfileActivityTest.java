/*
 * Opens the signed-in user's own profile, follows its edit button into the edit screen, types into
 * the fields and saves. The edit screen's result is then handed back to the profile, and checks
 * read what each screen shows and what the backend stores. Each test signs in a fresh user whose
 * name ends with the field n, except the Facebook test, which stores a session built from the
 * backend's Facebook auth reply. The picture test answers the pick intent with a generated JPEG
 * and then finishes the crop screen. tearDown resets the driver after each test.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;

/** Editing one's own profile from the profile page, its picture, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    /**
     * A base-36 form of the nanosecond clock taken modulo 10^9 keeps names short but different
     * between runs; for example 123456789 becomes 21i3v9, and no value needs more than six
     * characters.
     */
    private final String n = Long.toString(System.nanoTime() % 1000000000L, 36);

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    private static UserProfileActivity ownProfile() {
        // createSelfIntent opens the profile of the signed-in user, so the edit button is
        // available there.
        return AppDriver.launch(UserProfileActivity.class, UserProfileActivity.createSelfIntent(RuntimeEnvironment.getApplication()));
    }

    private static Activity edit(UserProfileActivity profile) {
        profile.findViewById(R.id.btnEdit).performClick();
        // The edit button starts a new screen, and the test follows it.
        return AppDriver.followNext(3000);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void savedProfileShowsOnTheProfilePage() throws Exception {
        AppDriver.signIn("ed" + n);
        UserProfileActivity profile = ownProfile();
        Activity edit = edit(profile);
        type(edit, R.id.editFirstName, "Edna");
        type(edit, R.id.editLastName, "Mode");
        type(edit, R.id.editOneLiner, "Designer " + n);
        type(edit, R.id.editLocation, "Paris");
        type(edit, R.id.editEmail, "edna" + n + "@example.com");
        edit.findViewById(R.id.btnSave).performClick();
        AppDriver.idle();
        // A successful save finishes the edit screen; the invalid-email test checks the opposite.
        assertTrue(edit.isFinishing());
        // The edit screen's result is delivered to the profile before the profile's texts are
        // read.
        AppDriver.returnResult(profile, edit);
        assertTrue(AppDriver.texts(profile).containsAll(Arrays.asList("Edna Mode", "Designer " + n)));
        // A second edit screen must show the stored values in its own field order: the Save label,
        // first name, last name, location, email, and the one-liner last, even though the
        // one-liner was typed third.
        assertEquals(Arrays.asList("Save", "Edna", "Mode", "Paris", "edna" + n + "@example.com", "Designer " + n),
                AppDriver.texts(edit(profile)).subList(0, 6));
    }

    @Test
    public void facebookUserWithNoEmailSavesProfile() throws Exception {
        // Logs in through the backend's Facebook auth with names only and no email, then saves the
        // returned session as the current user.
        CraveApplication.saveUser(new syvivel.labs.crave.UserSession(Posts.api(null, "auth/facebook",
                "token", "fb" + n, "fbid", n, "first_name", "Fay", "last_name", "Book" + n)));
        UserProfileActivity profile = ownProfile();
        Activity edit = edit(profile);
        type(edit, R.id.editOneLiner, "Liked " + n);
        edit.findViewById(R.id.btnSave).performClick();
        AppDriver.idle();
        assertTrue(edit.isFinishing());
        AppDriver.returnResult(profile, edit);
        assertTrue(AppDriver.texts(profile).contains("Liked " + n));
    }

    @Test
    public void invalidEmailIsRefused() throws Exception {
        AppDriver.signIn("bad" + n);
        Activity edit = edit(ownProfile());
        type(edit, R.id.editEmail, "not-an-email");
        edit.findViewById(R.id.btnSave).performClick();
        AppDriver.idle();
        // A refused save keeps the edit screen open and shows the failure dialog.
        assertFalse(edit.isFinishing());
        assertTrue(AppDriver.dialogTexts().contains("The profile could not be updated."));
    }

    @Test
    public void newPictureIsCroppedAndUploaded() throws Exception {
        String token = AppDriver.signIn("pic" + n).getSessionToken();
        Activity edit = edit(ownProfile());
        edit.findViewById(R.id.txtEditPicture).performClick();
        // Clicking the picture text starts a pick for result; the test answers that pick itself
        // below.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(edit.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap compressed as JPEG gives the crop screen a real image file to
            // open.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity crop = AppDriver.followNext(3000);
        crop.findViewById(R.id.btn_done).performClick();
        AppDriver.idle();
        AppDriver.returnResult(edit, crop);
        // The backend profile's picture must point under /files/ and equal the picture of the
        // current session.
        String picture = Posts.api(token, "profile/pic" + n).getJSONObject("profile").getString("picture");
        assertTrue(picture, picture.contains("/files/"));
        assertEquals(picture, CraveApplication.getCurrentUser().getPicture());
    }

    @Test
    public void logOutEndsTheSessionAndRestartsTheApp() throws Exception {
        String token = AppDriver.signIn("out" + n).getSessionToken();
        Activity edit = edit(ownProfile());
        edit.findViewById(R.id.logoutLayout).performClick();
        // Logging out needs confirming in the dialog first.
        AppDriver.tapDialog("Log out");
        assertNull(CraveApplication.getCurrentUser());
        assertEquals(SplashActivity.class, AppDriver.followNext(3000).getClass());
        // The old token must now be refused with an error that mentions 1005.
        try {
            Posts.api(token, "user/firechat");
            throw new AssertionError("the old session still works");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("1005"));
        }
    }
}
