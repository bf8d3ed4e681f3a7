/*
 * Reloads the pager fragment's banner whenever the chat manager reports an addition; the pager
 * registers it in onResume and clears it in onPause.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.chat.ChatManager;

class ChatRefreshListener implements ChatManager.AddedListener {
    final StreamPagerFragment fragment;

    ChatRefreshListener(StreamPagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override
    public void onAdded() {
        fragment.loadBanner();
    }
}
