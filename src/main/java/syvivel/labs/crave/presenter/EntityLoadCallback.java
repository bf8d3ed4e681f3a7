/*
 * Handles the reply to a request that reloads one StreamEntity for a ChatPresenter. It fills that
 * same entity in place and reports to the presenter's view, which may be null and is checked
 * before every call.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.SimpleResponse;
import syvivel.labs.crave.gif.EntityCache;

class EntityLoadCallback implements ResponseListener {

    final StreamEntity entity;
    final ChatPresenter owner;
    EntityLoadCallback(ChatPresenter owner, StreamEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }
    @Override
    public void onError(Exception e) {
        if (owner.view != null) {
            owner.view.onContentLoadFailed();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        SimpleResponse success = new SimpleResponse(response);
        JSONObject payload = success.getResponse();
        // A null payload ends the callback without notifying the view, and so does a payload
        // without "contents" just below.
        if (payload != null) {
            try {
                if (!payload.has("contents")) {
                    return;
                }
                JSONArray array = payload.getJSONArray("contents");
                // Only the first element is used; an empty array makes getJSONObject(0) throw,
                // which is reported through onContentLoadFailed.
                JSONObject object = array.getJSONObject(0);
                entity.populate(object);
                EntityCache.putItem(entity);
            }
            catch (JSONException exx) {
                if (owner.view != null) {
                    owner.view.onContentLoadFailed();
                }
            }
            if (owner.view != null) {
                // Expects the entity's media to be a Poll or null; any other non-null media type
                // makes the cast throw ClassCastException.
                owner.view.onPollLoaded((Poll)entity.getMedia());
            }
        }
    }
}
