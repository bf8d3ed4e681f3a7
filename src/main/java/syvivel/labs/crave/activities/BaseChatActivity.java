/*
 * Hosts a chat screen built from three fragments placed into fixed containers of one layout: a
 * background and a chat fragment that subclasses create, and a profile panel this class creates.
 * onCreate runs the profile setup, then the two subclass hooks, then commits one replace
 * transaction per container, so the hooks must assign backgroundFragment and chatFragment before
 * returning. Back presses, close requests, root taps and post errors first close an open profile
 * panel. Submitted text toggles the panel for that name. A single floating error view shows one
 * error at a time, keyed by an id.
 */
package syvivel.labs.crave.activities;

import android.os.Bundle;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.FloatingErrorMessage;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.fragments.UserProfileFragment2;
import syvivel.labs.crave.fragments.chat.LiveChatFragment;

/**
 * Base activity for screens that show a chat over a background, with a user profile panel on top.
 */
public abstract class BaseChatActivity extends CraveActivity implements LiveChatFragment.ChatListener, UserProfileFragment2.UserProfileActions {

    /**
     * Looked up in onCreate; both error helpers check it for null before use.
     */
    protected FloatingErrorMessage errorMessage;

    protected LiveChatFragment chatFragment;

    protected BaseFragment backgroundFragment;
    /**
     * Created by initProfileFragment before the subclass hooks run, with this activity as its
     * listener.
     */
    protected UserProfileFragment2 profileFragment;
    
    /** Base life cycle methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_chat);

        // set error message view
        errorMessage = (FloatingErrorMessage) findViewById(R.id.activity_base_chat_floating_error);

        // Runs before the subclass hooks, so they may already rely on profileFragment being set.
        initProfileFragment();

        // subclasses create the background and chat fragments
        createBackgroundFragment();
        // Both hooks must fill their fields, because the replace calls below read them right
        // after.
        createChatFragment();

        // insert background fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_base_chat_container_background, backgroundFragment)
                .commit();

        // insert the chat fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_base_chat_container_chat, chatFragment)
                .commit();

        // insert the profile details fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_base_chat_container_user_profile, profileFragment)
                .commit();

    }

    @Override
    protected String getTagName() {
        return "BaseChatActivity";
    }

    @Override
    public void onBackPressed() {
        // An open profile panel consumes the back press; only with the panel closed does the
        // activity handle it.
        if (profileFragment.isPanelShown()) {
            profileFragment.closeProfile();
            return;
        }

        super.onBackPressed();
    }

    /** Template methods */

    protected abstract void createBackgroundFragment();

    protected abstract void createChatFragment();


    /** Helpers */

    protected void initProfileFragment() {
        profileFragment = UserProfileFragment2.newInstance();
        profileFragment.setListener(this);
    }

    /** UI Helpers */

    protected void showError(String errorTitle, String errorMessageStr, int errorId) {
        // If an error is already showing, the new one is dropped rather than queued.
        if (errorMessage != null && !errorMessage.isShowing()) {
            errorMessage.show(errorTitle, errorMessageStr, errorId);
        }
    }

    protected void dismissError(int errorId) {
        if (errorMessage != null && errorMessage.isShowing()) {
            // Hides only when the shown error carries this id, so dismissing id 2 leaves a shown
            // error with id 1 in place.
            if (errorMessage.getErrorId() == errorId) {
                errorMessage.hide();
            }
        }
    }

    /** Listener methods */

    @Override
    public void onBeforeNavigate() {
        // Marks the chat as waiting for a result; skipped when no chat fragment exists.
        if (chatFragment != null) {
            chatFragment.setAwaitingResult(true);
        }
    }

    @Override
    public void onBlockUser(UserProfile user) {
        chatFragment.showReportDialog(user.getUsername(), user.getFullName());
    }

    @Override
    public void onUnblockUser(UserProfile user) {
        chatFragment.showPostRetryDialog(user.getUsername(), user.getFullName());
    }

    @Override
    public void onRootClicked() {
        // A root tap only closes an open panel and does nothing otherwise.
        if (profileFragment.isPanelShown()) {
            profileFragment.closeProfile();
        }
    }

    @Override
    public void onCloseRequested() {
        // The first request closes the panel, and a later one with the panel closed ends the
        // activity.
        if (profileFragment.isPanelShown()) {
            profileFragment.closeProfile();
        } else {
            finish();
        }
    }

    @Override
    public void onTextSubmitted(String errorMessage) {
        // The submitted text is used as a username; submitting the same name again toggles the
        // panel.
        String username = errorMessage;
        profileFragment.toggleProfileFor(username);
    }

    @Override
    public void onPostError() {
        if (profileFragment.isPanelShown()) {
            profileFragment.closeProfile();
        }
    }
}
