/*
 * Receives the result of the profile request. On success it parses the JSON into a profile, stores
 * it on the fragment and in EntityCache, and then refreshes the views. On error it shows the
 * fragment's load error.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ProfileResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.EntityCache;

class ProfileLoadCallback implements ResponseListener {
    final UserProfileFragment fragment;

    ProfileLoadCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception error) {
        fragment.showLoadError();
    }

    @Override
    public void onSuccess(JSONObject response) {
        ProfileResponse profileResponse = new ProfileResponse(response);
        // The user is assigned before updateProfileViews runs, so the views read the new profile.
        fragment.user = profileResponse.getProfile();
        EntityCache.putRecord(fragment.user);
        fragment.updateProfileViews();
    }
}
