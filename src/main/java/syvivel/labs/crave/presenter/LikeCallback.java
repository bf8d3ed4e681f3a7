/*
 * Handles the server reply to a like, dislike, repost or unrepost request. On success it refreshes
 * the post from the first entry of the reply's contents array. It then has the presenter notify
 * its listener again with the same holder, action and position.
 */
package syvivel.labs.crave.presenter;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.SimpleResponse;

class LikeCallback implements ResponseListener {
   final LikePresenter presenter;
   final StreamEntity post;
   final PlaylistItem holder;
   final LikePresenter.Action action;
   final int position;

   LikeCallback(LikePresenter presenter, StreamEntity post, PlaylistItem holder,
                LikePresenter.Action action, int position) {
      this.presenter = presenter;
      this.post = post;
      this.holder = holder;
      this.action = action;
      this.position = position;
   }

   @Override
   public void onError(Exception error) {
      // Errors are only logged, and the listener is not notified a second time.
      Log.e("CraveStreamActivity", "Error: ", error);
   }

   @Override
   public void onSuccess(JSONObject result) {
      JSONObject item = new SimpleResponse(result).getResponse();

      if (item != null) {
         JSONObject obj;

         try {
            if (item.has("contents")) {
               obj = item.getJSONArray("contents").getJSONObject(0);
               post.populate(obj);
            }
         } catch (JSONException e) {
            Log.e("CraveActivity", "Error:", e);

            return;
         }
      }

      presenter.notifyListener(holder, action, position);
   }
}
