/*
 * Hosts the single app-wide chat. The background is a plain ChatBackgroundFragment, and the chat
 * fragment opens on the chat id from ServerConfiguration with this activity as its listener.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;

import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.fragments.ChatBackgroundFragment;
import syvivel.labs.crave.fragments.chat.ChatFragment;

/**
 * The app-wide chat room.
 */
public class AppChatActivity extends BaseChatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AppChatActivity.class);
    }

    @Override
    protected void createBackgroundFragment() {
        backgroundFragment = ChatBackgroundFragment.newInstance();
    }

    @Override
    protected void createChatFragment() {
        chatFragment = ChatFragment.newInstance(ServerConfiguration.getInstance().getChatId());
        // The listener is set right after creation so that the fragment's events reach this
        // activity.
        chatFragment.setListener(this);
    }
}
