/*
 * Handles the buttons of one share prompt from SharePresenter.showShareDialog, stepping the
 * presenter's shared selectedIndex through the accounts list. Open shares the file to the prompt's
 * account; skip does not. Both then advance the index and either prompt for the next account or
 * report completion, so the prompts form a chain of one dialog per account.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.List;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.gif.ShareHelper;

class ShareDialogCallback extends MaterialDialog.ButtonCallback {
    final SharePresenter presenter;
    final Context context;
    final File file;
    final PlatformAccount acc;
    final List accounts;
    final List originalAccounts;

    ShareDialogCallback(SharePresenter sharePresenter, Context context, File file, PlatformAccount acc, List list, List originalAccounts) {
        presenter = sharePresenter;
        this.context = context;
        this.file = file;
        this.acc = acc;
        accounts = list;
        this.originalAccounts = originalAccounts;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The index moves before sharing, but acc was fixed when the dialog was built, so the
        // share still targets the account shown. E.g. with two accounts, open at index 0 shares to
        // the first, sets index 1 and prompts for the second.
        presenter.selectedIndex++;
        ShareHelper.shareFile(context, file, acc);
        if(presenter.selectedIndex < accounts.size()){
            presenter.showShareDialog(context, file, originalAccounts, accounts);
        }else{
            presenter.view.showRestoreComplete();
        }
        dialog.dismiss();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // Unlike open, skip advances only while the index is inside the list; at the end it just
        // closes the dialog.
        if (presenter.selectedIndex < accounts.size()) {
            presenter.selectedIndex++;
            if(presenter.selectedIndex < accounts.size()){
                presenter.showShareDialog(context, file, originalAccounts, accounts);
            }else{
                presenter.view.showRestoreComplete();
            }
        }
        dialog.dismiss();
    }
}
