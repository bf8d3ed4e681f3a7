/*
 * Opens one post by id after fetching it. The reply's contents go into EntityCache, then the entry
 * for postId is read back and passed to the owner's openEntity. The loading cover is hidden on
 * both success and error.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.response.MainStreamResponse2;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.EntityCache;

class PostFetchCallback implements ResponseListener {
    final CraveActivity owner;
    final String postId;

    PostFetchCallback(CraveActivity owner, String postId) {
        this.owner = owner;
        this.postId = postId;
    }

    @Override
    public void onError(Exception error) {
        owner.hideLoadingCover();
    }

    @Override
    public void onSuccess(JSONObject result) {
        owner.hideLoadingCover();
        MainStreamResponse2 response = new MainStreamResponse2(result);
        if (!response.hasError()) {
            EntityCache.putItemsFrom(response.getContents());
            // Whatever getItem returns for postId goes to openEntity unchecked, even when the
            // reply did not contain that id.
            StreamEntity se = EntityCache.getItem(postId);

            owner.openEntity(se);
        }
    }
}
