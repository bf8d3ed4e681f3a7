/*
 * Drives the onboarding screen from a cold launch for each way in. These are sign-up with a picked
 * and cropped picture, refused sign-ups, email login after a reset request, a wrong then right
 * password, Facebook through an account added to the shadow account manager, and Instagram through
 * its web view redirect. setUp starts the backend before each test and tearDown resets the driver.
 * start must run before any helper that uses the login field. Fields are found inside the
 * onboarding frame layout, and each click is followed by idle so its work settles before the
 * checks.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.khittv.khittv.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;

/** Signing up (with a cropped picture), logging in by email, Facebook or Instagram, and resetting the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Set by start; click and field read it, so it is null until start has run.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /** Starts the app from its launcher and returns the screen it routes to. */
    private void start() {
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        login = AppDriver.followNext(5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    /** An account of the backend, signed out again. */
    private String account() throws Exception {
        String name = "member" + System.nanoTime();
        AppDriver.signIn(name);
        // Logging out starts an activity; taking it from the shadow's queue of started activities
        // keeps a later check of the next started activity from seeing it.
        CraveApplication.logout(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The email is the user name at example.com, which the login test uses to compare with the
        // username afterwards.
        return name + "@example.com";
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        AppDriver.idle();
    }

    private TextView field(int id) {
        // The search stays inside the onboarding frame, so only the form shown there is searched.
        return (TextView) login.findViewById(R.id.onboardingFrameLayout).findViewById(id);
    }

    private void fillSignUp(String email) {
        field(R.id.editTextFirstName).setText("Ann");
        field(R.id.editTextLastName).setText("Smith");
        field(R.id.editTextEmail).setText(email);
        field(R.id.editTextPassword).setText("secret1");
        // Focus moves off the email field after it is filled; the refusal test reads the email
        // error after this change and refocuses email before filling the form again.
        field(R.id.editTextPassword).requestFocus();
        AppDriver.idle();
    }

    @Test
    public void signUpWithCroppedPicture() throws Exception {
        start();
        click(R.id.btnSignup);
        File picked = new File(login.getCacheDir(), "picked.png");
        // A 200 by 100 PNG in the cache directory serves as the picked picture.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        click(R.id.profilePictureLayout);
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity crop = AppDriver.followNext(5000);
        crop.findViewById(R.id.btn_done).performClick();
        // Runs pending work up to 50 times until the crop screen finishes, before its result is
        // delivered.
        for (int i = 0; i < 50 && !crop.isFinishing(); i++) AppDriver.idle();
        AppDriver.returnResult(login, crop);
        String name = "new" + System.nanoTime();
        fillSignUp(name + "@example.com");
        click(R.id.btnForm);
        assertTrue(AppDriver.followNext(5000) instanceof MainActivity);
        assertEquals(name, CraveApplication.getCurrentUser().getUsername());
        assertTrue(CraveApplication.getCurrentUser().getPicture().contains("/files/"));
    }

    @Test
    public void signUpRefusesInvalidAndTakenEmail() throws Exception {
        String taken = account();
        start();
        click(R.id.btnSignup);
        fillSignUp("ann@example");
        assertEquals(login.getString(R.string.onboarding_error_email_not_valid), field(R.id.txtEmailErr).getText().toString());
        // An invalid email must also leave the form button disabled.
        assertFalse(login.findViewById(R.id.btnForm).isEnabled());
        field(R.id.editTextEmail).requestFocus();
        fillSignUp(taken);
        // With a valid but taken email, the error changes to the already-registered text.
        assertEquals("*This email is already registered", field(R.id.txtEmailErr).getText().toString());
    }

    @Test
    public void logInWithEmailAfterPasswordReset() throws Exception {
        String email = account();
        start();
        click(R.id.btnLogin);
        field(R.id.editTextEmail).setText(email);
        // The reset request uses the email typed into the field; after the reset, logging in with
        // secret must still succeed.
        click(R.id.txtForgotPassword);
        assertTrue(AppDriver.dialogTexts().contains(login.getString(R.string.onboarding_forgot_password_success)));
        field(R.id.editTextPassword).setText("secret");
        click(R.id.btnForm);
        assertTrue(AppDriver.followNext(5000) instanceof MainActivity);
        assertEquals(email, CraveApplication.getCurrentUser().getUsername() + "@example.com");
    }

    @Test
    public void wrongPasswordIsRefusedThenTheArtistLogsIn() throws Exception {
        start();
        click(R.id.btnLogin);
        // The artist account is used: guess is refused and the session stays empty, then artist
        // signs in as the user crave.
        field(R.id.editTextEmail).setText("artist@backend.test");
        field(R.id.editTextPassword).setText("guess");
        click(R.id.btnForm);
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains(login.getString(R.string.error_login_credentials)));
        assertNull(CraveApplication.getCurrentUser());
        field(R.id.editTextPassword).setText("artist");
        click(R.id.btnForm);
        assertTrue(AppDriver.followNext(5000) instanceof MainActivity);
        assertEquals("crave", CraveApplication.getCurrentUser().getUsername());
    }

    @Test
    public void logInWithFacebook() throws Exception {
        String last = "Fb" + System.nanoTime();
        // An account of Facebook's type, named Ann with a unique last name, is added; the login
        // must take its full name from this account.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("Ann " + last, LoginManager.ACCOUNT_TYPE));
        start();
        click(R.id.btnFacebookLogin);
        assertTrue(AppDriver.followNext(5000) instanceof MainActivity);
        assertEquals("Ann " + last, CraveApplication.getCurrentUser().getFullName());
    }

    @Test
    public void logInWithInstagram() throws Exception {
        start();
        click(R.id.btnInstagramLogin);
        Activity instagram = AppDriver.followNext(5000);
        WebView web = (WebView) instagram.findViewById(R.id.webView);
        // Calls the web view client with the redirect uri carrying an access token in its
        // fragment, as the Instagram page would redirect.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                login.getString(R.string.instagram_redirect_uri) + "#access_token=ig" + System.nanoTime());
        // The Instagram screen's result is delivered to the login screen, which then moves on to
        // the main screen.
        AppDriver.returnResult(login, instagram);
        assertTrue(AppDriver.followNext(5000) instanceof MainActivity);
        assertEquals("Instagram User", CraveApplication.getCurrentUser().getFullName());
    }
}
