/*
 * Handles the server's reply to a block request for a profile. On error it logs and shows a short
 * toast. On success it acts only when the reply has no error and the fragment's follow button,
 * user and menu all exist. It then greys out and disables the follow button, marks the fragment's
 * user as blocked, switches the menu to unblock, adds the username to the shared blocklist and
 * shows the block result.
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

class BlockRequestCallback implements ResponseListener {
    final UserProfileFragment fragment;
    final UserProfile user;
    /**
     * Passed unchanged to showToast as its second argument; requestBlockState fills it from its
     * isBlocked argument.
     */
    final boolean isFollowing;

    BlockRequestCallback(UserProfileFragment fragment, UserProfile user, boolean isFollowing) {
        this.fragment = fragment;
        this.user = user;
        this.isFollowing = isFollowing;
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
            fragment.followButton.setFollowingStatus(0);
            fragment.followButton.setEnabled(false);
            fragment.followButton.setAlpha(0.5f);
            fragment.user.setBlocked(true);
            fragment.menuView.setAction(ProfileMenuView.ProfileViewListener.ProfileAction.UNBLOCK);
            UserBlocklist.getInstance().add(user.getUsername());
            fragment.showToast(user.getFullName(), isFollowing);
        }
    }
}
