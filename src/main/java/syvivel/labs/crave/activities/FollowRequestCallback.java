/*
 * Handles a reply parsed as UnfollowResponse for a user profile. On success it removes the
 * username from the WordFilter singleton, stores the returned profile in EntityCache and passes
 * that profile to the optional follow listener. Errors are only logged.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.UnfollowResponse;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.WordFilter;

class FollowRequestCallback implements ResponseListener {
    final CraveActivity owner;
    final UserProfile entity;
    final FollowButton.FollowListener followListener;

    FollowRequestCallback(CraveActivity owner, UserProfile entity, FollowButton.FollowListener followListener) {
        this.owner = owner;
        this.entity = entity;
        this.followListener = followListener;
    }

    @Override
    public void onError(Exception error) {
        Log.e("CraveActivity", "Error: ", error);
    }

    @Override
    public void onSuccess(JSONObject result) {
        UnfollowResponse response = new UnfollowResponse(result);
        if (!response.hasError()) {
            WordFilter.getInstance().remove(entity.getUsername());
            // The cache gets the profile from the reply, not the entity passed in, so later reads
            // see the server's status.
            EntityCache.putRecord(response.getProfile());
            // A null listener skips only the UI notice; the filter and cache changes have already
            // happened.
            if (followListener != null) {
                followListener.onFollowStatusChanged(response.getProfile());
            }
        }
    }
}
