package syvivel.labs.crave.activities;

import android.text.TextUtils;
import android.view.View;

import syvivel.labs.crave.NavItem;

/**
 * Opens a nav item's store URL in WebStoreActivity with an empty title. It reads getStoreUrl,
 * while the category listener reads the link.
 */
class MainStoreClickListener implements View.OnClickListener {
    final MainActivity activity;
    final NavItem tabBar;

    MainStoreClickListener(
            final MainActivity activity,
            final NavItem tabBar) {
        this.activity = activity;
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(
            final View v) {
        // A null or empty store URL makes the click do nothing.
        if (!TextUtils.isEmpty(this.tabBar.getStoreUrl())) {
            this.activity.startActivity(
                    WebStoreActivity.createIntent(this.activity, this.tabBar.getStoreUrl(), ""));
        }
    }
}
