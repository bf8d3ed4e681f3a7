/*
 * Handles the server's reply to an unblock request. On error it logs and shows a short toast. On
 * success it acts only when the reply has no error and the fragment's follow button, user and menu
 * all exist. It then re-enables the follow button at full opacity, clears the user's blocked flag,
 * switches the menu back to block, removes the username from the shared blocklist and shows a
 * confirmation dialog; unlike blocking, it leaves the follow status untouched.
 */
package syvivel.labs.crave.fragments;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.ProfileMenuView;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.UserBlocklist;

class UnblockRequestCallback implements ResponseListener {
    final UserProfileFragment fragment;
    final UserProfile user;

    UnblockRequestCallback(UserProfileFragment fragment, UserProfile user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onError(Exception error) {
        Log.e("CraveActivity", "Error:", error);
        Toast.makeText(fragment.getActivity(), "Block failed. :(", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        ApiResponse apiResponse = new ApiResponse(response);

        if (!apiResponse.hasError() && fragment.followButton != null && fragment.user != null && fragment.menuView != null) {
            fragment.followButton.setEnabled(true);
            fragment.followButton.setAlpha(1.0f);
            fragment.user.setBlocked(false);
            fragment.menuView.setAction(ProfileMenuView.ProfileViewListener.ProfileAction.BLOCK);
            UserBlocklist.getInstance().remove(user.getUsername());
            fragment.showUnblockSuccessDialog(user);
        }
    }
}
