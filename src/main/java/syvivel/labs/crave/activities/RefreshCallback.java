/*
 * Permission callback that, once granted, shows the loading cover and starts an account sync
 * through a new AccountSyncPresenter; rejection does nothing.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.presenter.AccountSyncPresenter;
import syvivel.labs.crave.gif.IntentLauncher;

class RefreshCallback implements IntentLauncher.ActionCallback {
    final MainActivity activity;

    RefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.showLoadingCover();
        new AccountSyncPresenter(activity).sync();
    }

    @Override
    public void onRejected() {

    }
}
