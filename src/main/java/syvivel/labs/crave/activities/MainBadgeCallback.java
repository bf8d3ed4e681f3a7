/*
 * Listens to messaging events for MainActivity and reflects two of them on the chat tab. The count
 * from onStatusChanged drives the tab's counter badge, and the connection state swaps the tab's
 * icon. Every room, message, mode, id, count and selection event has an empty handler.
 */
package syvivel.labs.crave.activities;

import com.khittv.khittv.R;

import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.message.MessageListener;

/**
 * Each update goes to the tab view at MainActivity.chatTabIndex.
 */
class MainBadgeCallback implements MessageListener {
    final MainActivity activity;

    MainBadgeCallback(
            final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomAdded(final LiveNode changedNode) {
    }

    @Override
    public void onRoomRemoved(final LiveNode changedNode) {
    }

    @Override
    public void onMessageAdded(final LiveNode changedNode, final ChatMessage newMessage) {
    }

    @Override
    public void onMessageRemoved(final LiveNode changedNode, final ChatMessage removedMessage) {
    }

    @Override
    public void onMessageUpdated(final LiveNode changedNode, final ChatMessage changedMessage) {
    }

    @Override
    public void onRoomChildAdded(final LiveNode changedNode, final String childId) {
    }

    @Override
    public void onRoomChildRemoved(final LiveNode changedNode, final String childId) {
    }

    @Override
    public void onStatusChanged(final int newCount) {
        // A count of zero hides the badge and resets its text to 0, so the old number is not kept
        // in the hidden badge.
        String badgeText = "0";
        if (newCount == 0) {
            activity.tabViews[MainActivity.chatTabIndex].hideCounter();
            activity.tabViews[MainActivity.chatTabIndex].setCounterBadgeText(badgeText);
        } else {
            activity.tabViews[MainActivity.chatTabIndex].showCounter();
            String str = String.valueOf(newCount);
            // Counts above 1000 are shortened by integer division: 1500 shows as 1K and 25999 as
            // 25K, while exactly 1000 is not shortened and shows as 1000.
            if (newCount > 1000) {
                str = (newCount / 1000) + "K";
            }
            activity.tabViews[MainActivity.chatTabIndex].setCounterBadgeText(str);
        }
    }

    @Override
    public void onModeChanged(final int newMode) {
    }

    @Override
    public void onIdsChanged(final int[] ids) {
    }

    @Override
    public void onCountChanged(final int newCount) {
    }

    @Override
    public void onSelectionChanged(final int index) {

    }

    /**
     * Connected shows the star chat icon; disconnected shows the plain chat icon.
     */
    @Override
    public void onConnectionChanged(final boolean isConnected) {
        if (isConnected) {
            activity.tabViews[MainActivity.chatTabIndex].setImageResource(R.drawable.main_bar_chat_star);
        } else {
            activity.tabViews[MainActivity.chatTabIndex].setImageResource(R.drawable.main_bar_chat);
        }
    }
}
