/*
 * Handles avatar clicks by sending the view's tag, the sender id set in bindAvatar, as a string to
 * ChatActionListener.onUserClick when a listener is set.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

class TagClickListener2 implements View.OnClickListener {
    final ChatAdapter adapter;

    TagClickListener2(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String userId = v.getTag().toString();
        if (adapter.listener != null) {
            adapter.listener.onUserClick(userId);
        }
    }
}
