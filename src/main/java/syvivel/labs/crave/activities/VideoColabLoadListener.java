/*
 * Handles the server response that loads a collaboration into the editor. A non-empty response is
 * cached and the requested entity is opened; an empty one shows an error dialog whose OK closes
 * the editor.
 */
package syvivel.labs.crave.activities;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.response.MainStreamResponse2;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.EntityCache;

class VideoColabLoadListener implements ResponseListener{
    final VideoColabActivity activity;
    final String entityId;

    VideoColabLoadListener(VideoColabActivity activity, String entityId) {
        this.activity = activity;
        this.entityId = entityId;
    }

    @Override
    public void onError(Exception e) {
        // A failed request asks the activity to refresh instead of showing any dialog.
        activity.requestRefresh();
    }

    @Override
    public void onSuccess(JSONObject response) {
        MainStreamResponse2 res = new MainStreamResponse2(response);
        // Every returned item goes into EntityCache first, so the lookup by entityId can find it.
        // openEntity receives whatever the cache then holds for that id.
        if (!res.isEmpty()) {
            EntityCache.putItemsFrom(res.getContents());
            StreamEntity entity = EntityCache.getItem(entityId);
            activity.openEntity(entity);
        }
        else{
            DialogUtils.showDialog(activity,R.string.error_title_oops,R.string.error_no_incomplete_vidcollab,R.string.error_ok,
                    new VideoColabLoadErrorCallback(this));
        }
    }
}
