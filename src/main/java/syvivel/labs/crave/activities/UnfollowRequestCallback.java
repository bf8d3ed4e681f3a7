/*
 * Handles a reply parsed as FollowResponse for a user profile. On success it adds the username to
 * the WordFilter singleton, caches the returned profile in EntityCache and passes it to the
 * optional follow listener. Failures are only logged.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.response.FollowResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.WordFilter;

class UnfollowRequestCallback implements ResponseListener {
    final CraveActivity owner;
    final UserProfile entity;
    final FollowButton.FollowListener followListener;

    UnfollowRequestCallback(CraveActivity owner, UserProfile entity, FollowButton.FollowListener followListener) {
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
        FollowResponse response = new FollowResponse(result);
        if (!response.hasError()) {
            // FollowRequestCallback does the opposite step and removes the username from the same
            // filter.
            WordFilter.getInstance().add(entity.getUsername());

            // The cached profile comes from the reply rather than the entity passed in, so later
            // reads see the server's status.
            EntityCache.putRecord(response.getProfile());
            // A null listener skips only the UI notice.
            if (followListener != null) {
                followListener.onFollowStatusChanged(response.getProfile());
            }
        }
    }
}
