/*
 * Handles a tap on one account icon in the adapter's list. While the adapter is unlocked, it
 * either asks the adapter's listener to link the account, or it toggles the account's enabled flag
 * and the icon's selected state, saves the selection and refreshes the list. If isRefreshing() is
 * true, the platform app must be installed before the toggle goes ahead; otherwise a toast is
 * shown and nothing changes.
 */
package syvivel.labs.crave.adapters;

import android.view.View;
import android.widget.Toast;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;

class AccountClickListener implements View.OnClickListener {

    final SocialAccountAdapter adapter;
    final SocialAccount account;
    final SocialAccountImageView imageView;

    AccountClickListener(SocialAccountAdapter adapter, SocialAccount account, SocialAccountImageView imageView) {
        this.adapter = adapter;
        this.account = account;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // When the adapter is locked, taps are ignored entirely.
        if (!adapter.locked) {
            if (!account.isLastValidCheck())
            {
                adapter.accountListener.link(account.getDisplayName(), account.getPlatform());
            }
            else
            {
                if (account.isRefreshing()) {
                    // Any account whose isRefreshing() is true must be a PlatformAccount, or this
                    // cast throws ClassCastException.
                    PlatformAccount platformAccount = (PlatformAccount) account;
                    if (!adapter.accountListener.isAppInstalled(adapter.context, platformAccount.getPackageName())) {
                        String msgFormat = adapter.context.getResources().getString(R.string.account_management_app_not_installed);
                        Toast.makeText(adapter.context, String.format(msgFormat, account.getDisplayName()), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!account.isEnabled()) {
                            // The dialog appears only when the account is about to be turned on,
                            // and the toggle below still runs afterwards.
                            SocialAccountAdapter.accessShowLocalAccountDialog(adapter, account.getDisplayName());
                        }
                    }
                }
                if (account.isEnabled()) {
                    account.setEnabled(false);
                    imageView.setSelected(false);
                } else {
                    account.setEnabled(true);
                    imageView.setSelected(true);
                }
                if (adapter.accountListener != null) {
                    adapter.accountListener.saveSelection(account);
                }
                // Rebinds every row so all icons reflect the new state.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
