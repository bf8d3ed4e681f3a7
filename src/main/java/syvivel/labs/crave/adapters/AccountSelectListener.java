/*
 * Click handler that passes the bound item's title and subtitle to the account adapter's listener
 * through showUnlinked, and does nothing when no listener is set.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.ShareItem;

class AccountSelectListener implements View.OnClickListener {
    final AccountsAdapter outer;
    final ShareItem item;

    AccountSelectListener(AccountsAdapter outer, ShareItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (outer.listener != null) {
            outer.listener.showUnlinked(item.getTitle(), item.getSubtitle());
        }
    }
}
