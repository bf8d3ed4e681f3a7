/*
 * Watches the chat list's scrolling: an upward scroll reports to the fragment, and a downward
 * scroll that lands back in place clears the new-message count and refreshes its indicator.
 */
package syvivel.labs.crave.fragments.chat;

import android.support.v7.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
    final LiveChatFragment fragment;

    ChatScrollListener(LiveChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            fragment.onScrolledUp();
        }

        if (dy > 0 && !fragment.isScrolledAway()) {
            fragment.newMessageCount = 0;
            fragment.updateNewMessagesIndicator();
        }
    }
}
