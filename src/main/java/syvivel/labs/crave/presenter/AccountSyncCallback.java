/*
 * Reports the outcome of a linking task to AccountSyncPresenter's account view. When the task
 * filled the shared LinkBundle's result, the view gets the profile; otherwise it gets an error.
 * Every branch skips a null view.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.LinkBundle;

class AccountSyncCallback implements Task.TaskListener {

    final AccountSyncPresenter presenter;
    final LinkBundle linkBundle;

    AccountSyncCallback(AccountSyncPresenter accountSyncPresenter, LinkBundle linkBundle) {
        presenter = accountSyncPresenter;
        this.linkBundle = linkBundle;
    }

    @Override
    public void onSuccess() {
        if (linkBundle.result != null) {
            if (presenter.account != null) {
                presenter.account.showProfile(linkBundle.result);
            }
        } else {
            if (presenter.account != null) {
                presenter.account.showError(new Exception("Entity is null."));
            }
        }
    }

    @Override
    public void onError() {
        if (presenter.account != null) {
            // Task failures carry no exception, so the view receives null.
            presenter.account.showError(null);
        }
    }

    @Override
    public void onProgress(double progress) {}
}
