/*
 * Scrolls the chat list to its end and resets the new-message counter when tapped, skipping both
 * if the list or adapter is absent.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.View;

class ScrollToBottomClickListener implements View.OnClickListener {
    final LiveChatFragment fragment;

    ScrollToBottomClickListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.recyclerView != null && fragment.adapter != null)
        {
            fragment.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount());
            fragment.newMessageCount = 0;
        }
    }
}
