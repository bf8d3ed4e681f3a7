/*
 * Runs the sign-in screen, an auto-scrolling onboarding pager with an indicator and a disclaimer
 * holding terms and privacy links, plus buttons for email login, signup, Facebook and Instagram.
 * Pressing login or signup places a form fragment over the pager and sets showingForm. Back press
 * then removes the form and restores onboarding through showOnboarding. Instagram login returns
 * through activity result code 1, and every other result goes to the Facebook callback manager.
 */
package syvivel.labs.crave.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.khittv.khittv.R;

import syvivel.labs.crave.adapters.OnboardingPagerAdapter;
import syvivel.labs.crave.customviews.DisclaimerTextView;
import syvivel.labs.crave.customviews.OnBoardingViewPager;
import syvivel.labs.crave.customviews.PagerIndicatorView;
import syvivel.labs.crave.fragments.onboarding.LoginFormFragment;
import syvivel.labs.crave.fragments.onboarding.SignUpFormFragment;
import syvivel.labs.crave.network.requests.InstagramLoginRequest;

public class LoginActivity extends CraveActivity
{
    /**
     * View references are all bound in onCreate.
     */
    private RelativeLayout footerLayout;
    private FrameLayout frameLayout;
    private Toolbar toolbar;
    private ImageView sponsorImage;
    private ImageButton backButton;
    private DisclaimerTextView disclaimerView;
    private Button formButton;
    /**
     * Created in setupFacebookLogin during onCreate; onActivityResult forwards to it without a
     * null check.
     */
    private com.facebook.CallbackManager callbackManager;

    private OnboardingPagerAdapter pagerAdapter;
    OnBoardingViewPager onboardingPager;
    /**
     * Passed to the Graph request in requestFacebookProfile.
     */
    AccessToken accessToken;
    /**
     * loginFragment holds the SignUpFormFragment from showLoginFragment, and signupFragment holds
     * the LoginFormFragment from showSignupFragment.
     */
    SignUpFormFragment loginFragment;
    LoginFormFragment signupFragment;

    /**
     * True from either show-form method until showOnboarding runs.
     */
    boolean showingForm;

    public static Intent newIntent(Context context)
    {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.sponsorImage = (ImageView)this.findViewById(R.id.imgSponser);
        this.backButton = (ImageButton)this.findViewById(R.id.btnBack);
        this.disclaimerView = (DisclaimerTextView)this.findViewById(R.id.disclaimerText);
        this.formButton = (Button)this.findViewById(R.id.btnForm);
        this.footerLayout = (RelativeLayout) this.findViewById(R.id.onboardingFooterLayout);
        this.frameLayout = (FrameLayout)this.findViewById(R.id.onboardingFrameLayout);
        this.pagerAdapter = new OnboardingPagerAdapter(this, this.getSupportFragmentManager());
        // The disclaimer is built right after the disclaimer view is found, before the pager is
        // set up.
        this.setupDisclaimer();
        this.onboardingPager = (OnBoardingViewPager)this.findViewById(R.id.onboardingPager);
        // Keeps up to five pages on each side alive; the pager advances every 4000 ms, wraps round
        // and stops on touch.
        this.onboardingPager.setOffscreenPageLimit(5);
        this.onboardingPager.setAdapter(this.pagerAdapter);
        this.onboardingPager.setInterval(4000L);
        this.onboardingPager.setCycle(true);
        this.onboardingPager.setStopScrollWhenTouch(true);
        this.onboardingPager.startAutoScroll();
        PagerIndicatorView indicatorView = (PagerIndicatorView)this.findViewById(R.id.pageIndicator);
        indicatorView.setCircleSize(30);
        indicatorView.setViewPagerAdapter(this.pagerAdapter);
        // The listener moves the 30-size indicator circles as pages change.
        this.onboardingPager.addOnPageChangeListener(new LoginPagerIndicatorListener(this, indicatorView));
        final Button loginButton = (Button)this.findViewById(R.id.btnLogin);
        final Button signupButton = (Button)this.findViewById(R.id.btnSignup);
        loginButton.setOnClickListener(new LoginPrimaryClickListener(this));
        signupButton.setOnClickListener(new LoginSecondaryClickListener(this));
        this.setupFacebookLogin();
        findViewById(R.id.btnInstagramLogin).setOnClickListener(new LoginClickListener(this));
        this.backButton.setOnClickListener(new LoginFragmentResetClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches startInstagramLogin; the result code is not checked, and a null data or
        // any other code falls through to Facebook.
        if (1 == requestCode && data != null)
        {
            final String instagramToken = data.getStringExtra("access_token");
            this.loginWithInstagramToken(instagramToken);
        }
        else
        {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // When a form is showing, whichever form fragment exists is removed and nulled, then the
        // keyboard is hidden and onboarding restored; otherwise the activity leaves with
        // RESULT_CANCELED.
        if (this.showingForm)
        {
            if (loginFragment != null)
            {
                this.getSupportFragmentManager().beginTransaction().remove(loginFragment).commit();
                loginFragment = null;
            }
            if (signupFragment != null)
            {
                this.getSupportFragmentManager().beginTransaction().remove(signupFragment).commit();
                signupFragment = null;
            }
            this.hideKeyboard();
            this.showOnboarding();
        }
        else
        {
            this.setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    private void setupFacebookLogin()
    {
        callbackManager = com.facebook.CallbackManager.Factory.create();
        // The callback is registered on the shared LoginManager instance.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        findViewById(R.id.btnFacebookLogin).setOnClickListener(new FacebookLoginClickListener(this));
    }

    final void startInstagramLogin()
    {
        // A null intent means nothing is launched.
        final Intent intent = InstagramLoginActivity.createLoginIntent(this);
        if (intent != null)
        {
            this.startActivityForResult(intent, 1);
        }
    }

    @Override
    protected String getTagName()
    {
        return "LoginActivity";
    }

    private void loginWithInstagramToken(String token)
    {
        // Sends an InstagramLoginRequest built from the token, with LoginResponseCallback handling
        // the reply.
        this.onFollowResult(InstagramLoginRequest.create(token), new LoginResponseCallback(this));
    }

    final void requestFacebookProfile()
    {
        // Asynchronous Graph "me" request limited to the six listed profile fields;
        // FacebookProfileCallback receives the result.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,first_name,last_name,gender,email,locale");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Hides the footer and sponsor image, locks pager navigation and swaps the form into the frame
     * before showing it.
     */
    final void showLoginFragment()
    {
        toolbar.setVisibility(View.VISIBLE);
        sponsorImage.setVisibility(View.GONE);
        showingForm = true;
        footerLayout.setVisibility(View.GONE);
        pagerAdapter.setNavigationEnabled(false);
        onboardingPager.setPagingEnabled(false);
        loginFragment = new SignUpFormFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.onboardingFrameLayout, loginFragment).commit();
        frameLayout.setVisibility(View.VISIBLE);
    }

    final void showSignupFragment()
    {
        toolbar.setVisibility(View.VISIBLE);
        sponsorImage.setVisibility(View.GONE);
        showingForm = true;
        footerLayout.setVisibility(View.GONE);
        pagerAdapter.setNavigationEnabled(false);
        onboardingPager.setPagingEnabled(false);
        signupFragment = new LoginFormFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.onboardingFrameLayout, signupFragment).commit();
        frameLayout.setVisibility(View.VISIBLE);
    }

    final void showOnboarding()
    {
        toolbar.setVisibility(View.GONE);
        sponsorImage.setVisibility(View.VISIBLE);
        // Also hides the form button, which neither show-form method makes visible.
        formButton.setVisibility(View.GONE);
        showingForm = false;
        frameLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.VISIBLE);
        pagerAdapter.setNavigationEnabled(true);
        onboardingPager.setPagingEnabled(true);
    }

    final void showMessage(String errorMessage)
    {
        // The title comes from resources and the body is the raw message.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.onboarding_error))
                .content(errorMessage)
                .positiveText(R.string.error_ok).show();

    }

    @Override
    protected void hideKeyboard()
    {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // Nothing happens when no view has focus.
        if (view != null)
        {
            InputMethodManager inputManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setupDisclaimer()
    {
        // The order is fixed: text, newline, terms link, " & ", privacy link, "."; build() must
        // come last.
        disclaimerView.appendText(getString(R.string.onboarding_disclaimer));
        disclaimerView.appendText("\n");
        disclaimerView.appendLink(getString(R.string.onboarding_disclaimer_terms), new LoginTermsClickCallback(this));
        disclaimerView.appendText(" & ");
        disclaimerView.appendLink(getString(R.string.onboarding_disclaimer_privacy), new LoginPrivacyClickCallback(this));
        disclaimerView.appendText(".");
        disclaimerView.build();
    }
}
