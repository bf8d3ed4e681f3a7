/*
 * Routes a result callback for the activity stream fragment: a success id opens that item's
 * details view, and a failure message goes to the activity services' cancel handler.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.callbacks.ResultCallback;

class DetailsNavigator implements ResultCallback {

    final ActivityStreamFragment fragment;

    DetailsNavigator(ActivityStreamFragment activityFragment) {
        this.fragment = activityFragment;
    }

    @Override
    public void onSuccess(String id) {
        fragment.showDetailsView(id);
    }

    @Override
    public void onFailure(String error) {
        fragment.getActivityServices().onCancel(error);
    }
}
