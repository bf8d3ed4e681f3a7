/*
 * Handles the reply to a request for one entity. On success the reply is parsed, its contents are
 * stored in EntityCache, and the entity with the saved id is looked up there and passed to
 * ContentBuilder.createItem. Each view call is skipped when the owner's listener is null.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.network.response.MainStreamResponse2;

class EntityFetchCallback implements syvivel.labs.crave.network.response.ResponseListener {
    final ContentBuilder owner;
    final String entityId;

    EntityFetchCallback(ContentBuilder owner, String entityId) {
        this.owner = owner;
        this.entityId = entityId;
    }

    @Override
    public void onError(Exception e) {
        // A failed fetch shows no error; it only ends the restore state in the view.
        if (owner.listener != null) {
            owner.listener.showRestoreComplete();
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        if (owner.listener != null) {
            owner.listener.setLiked(false);
        }
        MainStreamResponse2 response = new MainStreamResponse2(object);

        // Only an error-free reply fills the cache. If the id is not among the cached items,
        // nothing is built.
        if (!response.hasError()) {
            EntityCache.putItemsFrom(response.getContents());
            StreamEntity entity = EntityCache.getItem(entityId);
            if (entity != null) {
                owner.createItem(entity);
            }
        }
    }
}
