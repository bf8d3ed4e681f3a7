package syvivel.labs.crave.activities;

import android.text.TextUtils;
import android.view.View;

import syvivel.labs.crave.NavItem;

/**
 * Opens a nav item's link in WebStoreActivity, titled with the item's title, when the item is
 * clicked.
 */
class MainStoreCategoryClickListener implements View.OnClickListener {
    final MainActivity activity;
    final NavItem tabBar;

    MainStoreCategoryClickListener(
            final MainActivity activity,
            final NavItem tabBar) {
        this.activity = activity;
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(
            final View v) {
        // TextUtils.isEmpty is true for both null and "", so an item without a link ignores the
        // click.
        if (!TextUtils.isEmpty(this.tabBar.getLink())) {
            this.activity.startActivity(
                    WebStoreActivity.createIntent(this.activity, this.tabBar.getLink(), this.tabBar.getTitle()));
        }
    }
}
