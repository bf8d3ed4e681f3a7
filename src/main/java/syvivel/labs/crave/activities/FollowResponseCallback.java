/*
 * After a successful follow reply, updates the follow button from the returned profile and adds
 * the username to the WordFilter singleton. It then inserts a new PlaylistItem at the stored
 * position through the listener. When SuggestionCounter is not ad-free and its count is zero, it
 * first builds a ReposterStream from the reply's suggestions. It caches that stream and puts its
 * id in the new item's extras.
 */
package syvivel.labs.crave.activities;

import android.os.Bundle;

import org.json.JSONObject;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.ReposterStream;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.response.FollowSuggestionsResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.gif.SuggestionCounter;
import syvivel.labs.crave.gif.WordFilter;

class FollowResponseCallback implements ResponseListener {
    final CraveStreamActivity activity;
    final FollowButton followButton;
    final UserProfile entity;
    final PositionCallbacks.Listener listener;
    final int position;

    FollowResponseCallback(CraveStreamActivity activity, FollowButton followButton, UserProfile entity, PositionCallbacks.Listener listener, int position) {
        this.activity = activity;
        this.followButton = followButton;
        this.entity = entity;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onError(Exception error) {
        // Errors are only logged; the button keeps its previous status.
        Logger2.log("CraveActivity", "Error: " + error.toString());
    }

    @Override
    public void onSuccess(JSONObject result) {
        FollowSuggestionsResponse response = new FollowSuggestionsResponse(result);
        if (!response.hasError()) {
            followButton.setFollowingStatus(response.getProfile().getFollowStatus());

            WordFilter.getInstance().add(entity.getUsername());

            Bundle extras = null;
            // The ad-free flag is set inside this block, so later calls skip it and add an item
            // with null extras.
            if (!SuggestionCounter.isAdFree() && SuggestionCounter.getSuggestionCount() == 0) {
                SuggestionCounter.setAdFree(true);

                ReposterStream reposterStream = ReposterStream.fromReposters(response.getSuggestions());
                EntityCache.putItem(reposterStream);
                extras = new Bundle();
                // Only the stream's entity id travels in the extras; the stream itself is kept in
                // EntityCache.
                extras.putString("feedfollow:id", reposterStream.getEntityId());
            }

            // The item has no stream entity, and its extras stay null unless the block above ran.
            PlaylistItem item = new PlaylistItem(null, 11);
            item.setExtras(extras);

            listener.onItemAdded(position, item);
        }
    }
}
