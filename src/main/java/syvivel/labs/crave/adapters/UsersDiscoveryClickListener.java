/*
 * Handles a tap on a discovery row's picture the same way as a name tap: the user's full name and
 * username go to the adapter's link listener. Nothing happens when no link listener is set.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.Timeline;

class UsersDiscoveryClickListener implements View.OnClickListener {
    final UsersDiscoveryAdapter     adapter;
    final Timeline                  user;

    UsersDiscoveryClickListener(UsersDiscoveryAdapter adapter, Timeline user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.linkListener != null)
            adapter.linkListener.onNameClick(user.getUser().getFullName(), user.getUser().getUsername());
    }
}
