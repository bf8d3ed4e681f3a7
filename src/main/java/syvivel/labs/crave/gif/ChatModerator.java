/*
 * Held messages wait in a map keyed by message id until showItem releases them or removeItem drops
 * them; the listener hears only about released messages.
 */
package syvivel.labs.crave.gif;

import java.util.HashMap;
import java.util.Map;

import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.message.ChatMessage;

// Releases incoming chat messages: at once, or with moderation on only once they are recommended. Blocked authors are dropped.
public class ChatModerator {
    private final ModerationListener listener;
    private final Map<String, ChatMessage> pending = new HashMap<>();

    public ChatModerator(ModerationListener listener) {
        this.listener = listener;
    }

    public void addItem(ChatMessage message) {
        // Checked first, so messages from blocked authors never reach the pending map.
        if (UserBlocklist.getInstance().contains(message.getUserId())) {
            return;
        }
        // Moderation is read when a message arrives, so a message already held stays held if
        // moderation is later switched off.
        if (!ServerConfiguration.getInstance().isModerationEnabled() || message.isRecommended()) {
            listener.onItemApproved(message);
        } else {
            // A second message with the same id replaces the first.
            pending.put(message.getMessageId(), message);
        }
    }

    public void showItem(String messageId) {
        // Removing on release makes it one-time: a repeated or unknown id does nothing.
        ChatMessage message = pending.remove(messageId);
        if (message != null) {
            listener.onItemApproved(message);
        }
    }

    public void removeItem(String messageId) {
        pending.remove(messageId);
    }

    public interface ModerationListener {
        void onItemApproved(ChatMessage message);
    }
}
