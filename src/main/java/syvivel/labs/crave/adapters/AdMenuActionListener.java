/*
 * Relays the ad menu's events to the owning stream adapter's listener: removing ads becomes action
 * request 11 with no Intent, and showing or hiding the menu is passed on as post-menu expanded or
 * dismissed.
 */
package syvivel.labs.crave.adapters;

import android.content.Intent;

import syvivel.labs.crave.customviews.AdMenuView;

class AdMenuActionListener implements AdMenuView.AdMenuListener {
    final PostStreamAdapter owner;

    AdMenuActionListener(PostStreamAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoveAds() {
        owner.listener.onActionRequested(11, (Intent) null);
    }

    @Override
    public void onMenuShown() {
        owner.listener.onPostMenuExpanded();
    }

    @Override
    public void onMenuHidden() {
        owner.listener.onPostMenuDismissed();
    }
}
