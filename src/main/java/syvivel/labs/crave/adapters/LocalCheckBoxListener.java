/*
 * Click handler that switches the distributor of the bound share item on or off according to the
 * checkbox.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import com.rey.material.widget.CheckBox;

import syvivel.labs.crave.entities.ShareItem;

class LocalCheckBoxListener implements View.OnClickListener {
    final AccountsAdapter outer;
    final CheckBox checkBox;
    final ShareItem item;

    LocalCheckBoxListener(AccountsAdapter outer, CheckBox checkBox, ShareItem item) {
        this.outer = outer;
        this.checkBox = checkBox;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A checked box makes the distributor inactive and an unchecked one active, so the flag is
        // always the inverse of isChecked().
        if (checkBox.isChecked()) {
            item.getDistributor().setActive(false);
        } else {
            item.getDistributor().setActive(true);
        }
    }
}
