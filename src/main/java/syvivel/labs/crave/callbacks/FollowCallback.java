/*
 * Declares the callbacks a host implements for follow actions: sending and cancelling a users-list
 * request keyed by a token, reacting to follow and unfollow clicks on a button, handling a follow
 * request's result, and a finished unfollow by user id.
 */
package syvivel.labs.crave.callbacks;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.response.ResponseListener;

public interface FollowCallback {
    void onSendRequest(String token, UsersListFragment.ListType listType, String userId);
    void onCancel(String token);
    void onFollowClicked(FollowButton followButton, UserProfile userProfile, FollowButton.FollowListener listener);
    void onUnfollowClicked(FollowButton followButton, UserProfile userProfile, FollowButton.FollowListener listener);
    void onFollowResult(RequestBuilder requestBuilder, ResponseListener listener);
    void onUnfollow(String userId);
}
