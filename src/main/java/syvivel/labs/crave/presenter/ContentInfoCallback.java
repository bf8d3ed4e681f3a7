/*
 * Turns a profile response into a UserProfile, stores it in EntityCache and shows it on the
 * presenter's notifications view; errors show the exception text instead.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.response.ProfileResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.EntityCache;

class ContentInfoCallback implements ResponseListener {

    final ContentInfoPresenter presenter;

    ContentInfoCallback(ContentInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        // The view is checked for null before each use in both callbacks.
        if(presenter.view != null) {
            presenter.view.showMessage(e.toString());
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        ProfileResponse response = new ProfileResponse(json);
        UserProfile entity = response.getProfile();
        // Cached before the view check, so the record is stored even when no view is attached.
        EntityCache.putRecord(entity);
        if (presenter.view != null) {
            presenter.view.showNotification(entity);
        }
    }

}
