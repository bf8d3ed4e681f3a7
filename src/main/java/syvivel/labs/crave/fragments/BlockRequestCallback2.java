/*
 * Handles the reply to a block request made from a user list. On success it marks the button
 * blocked, adds the username to the shared blocklist and lets the fragment update its display for
 * that user.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.BlockButton;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.UserBlocklist;

class BlockRequestCallback2 implements ResponseListener {
    final UsersListFragment fragment;
    final BlockButton button;
    final UserProfile entity;

    BlockRequestCallback2(UsersListFragment fragment, BlockButton button, UserProfile entity) {
        this.fragment = fragment;
        this.button = button;
        this.entity = entity;
    }

    /**
     * Failures are ignored, so the button keeps whatever state it had.
     */
    @Override
    public void onError(Exception error) {
    }

    @Override
    public void onSuccess(JSONObject object) {
        button.setBlocked(true);
        UserBlocklist.getInstance().add(entity.getUsername());
        fragment.showBlockedState(entity);
    }
}
