/*
 * Splash screen that, on creation, increments the suggestion counter and asks ConfigurationLoader
 * to load configuration, receiving the outcome through its ErrorView callbacks. On success,
 * navigateNext restores the saved user and either hands off to LaunchHelper or opens login for
 * result with request code 1. A failed load, or a cancelled login, finishes the activity.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.presenter.ConfigurationLoader;
import syvivel.labs.crave.gif.LaunchHelper;
import syvivel.labs.crave.gif.SuggestionCounter;
import syvivel.labs.crave.view.ErrorView;

public class SplashActivity extends CraveActivity implements ErrorView {

    private ConfigurationLoader presenter;
    /**
     * Any callbacks queued here are cleared in onStop so none run after the screen is no longer
     * visible.
     */
    private Handler handler2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        presenter = new ConfigurationLoader(this);
        handler2 = new Handler();
        SuggestionCounter.incrementSuggestionCounter();
        startPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler2.removeCallbacksAndMessages(null);
    }


    private void navigateNext() {
        // The user must be reloaded from preferences first, because getCurrentUser only reflects
        // what that call restored.
        CraveApplication.loadUserFromPreferences();
        if (CraveApplication.getCurrentUser() != null) {
            LaunchHelper.onAppLaunch(this);
        } else {
            Intent intent = LoginActivity.newIntent(this);
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        }
    }

    private void startPresenter() {
        if (presenter != null) {
            presenter.loadConfiguration();
        }
    }

    @Override
    protected String getTagName() {
        return "SplashActivity";
    }

    @Override
    public void showRestoreComplete() {
        navigateNext();
    }

    @Override
    public void showError(Exception error) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the login launch in navigateNext; results with other codes fall
        // through untouched.
        if (requestCode == 1) {
            // Backing out of login finishes the splash. Any other result code leaves this activity
            // open.
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }
}
