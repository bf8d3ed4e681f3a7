/*
 * Requests a user's profile by username; ContentInfoCallback handles the reply and updates the
 * view held here.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;

import syvivel.labs.crave.network.requests.ProfileRequest;
import syvivel.labs.crave.view.NotificationsView;

public class ContentInfoPresenter extends BasePresenter {

    /**
     * Package-visible so ContentInfoCallback can read it.
     */
    NotificationsView view;
    private final String tag = ContentInfoPresenter.class.getSimpleName();
    private Context context;

    public ContentInfoPresenter(Context context, NotificationsView view) {
        this.view = view;
        this.context = context;
    }


    public void requestInfo(String username) {
        sendRequest(ProfileRequest.create(username), new ContentInfoCallback(this));
    }
}
