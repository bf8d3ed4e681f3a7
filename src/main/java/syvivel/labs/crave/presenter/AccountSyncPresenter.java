package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.bundle.FileBundle;
import syvivel.labs.crave.network.task.bundle.LinkBundle;
import syvivel.labs.crave.network.task.composite.LinkTask;
import syvivel.labs.crave.view.ProfileView;

/**
 * Runs a link task with an empty link and passes the resulting entity to the view.
 */
public class AccountSyncPresenter extends BasePresenter {

    ProfileView account;

    public AccountSyncPresenter(ProfileView view) {
        account = view;
    }

    public void sync() {
        LinkBundle linkBundle = new LinkBundle();
        linkBundle.image = new FileBundle();
        linkBundle.url = "";
        linkBundle.title = "";
        linkBundle.enabled = true;

        new LinkTask(linkBundle).setListener(new AccountSyncCallback(this, linkBundle));
    }
}
