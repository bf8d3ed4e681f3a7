/*
 * Declares the callbacks through which a chat consumer hears about rooms and messages being added,
 * removed or updated, and about connection, selection, mode, id and count changes; a room is
 * passed either as an int hash or as a LiveNode.
 */
package syvivel.labs.crave.message;

public interface MessageListener {
    void onStatusChanged(int roomHash);

    void onRoomAdded(LiveNode node);

    void onRoomChildAdded(LiveNode node, String childKey);

    void onMessageAdded(LiveNode node, ChatMessage message);

    void onConnectionChanged(boolean connected);

    void onIdsChanged(int[] hashes);

    void onCountChanged(int itemsCount);

    void onRoomRemoved(LiveNode roomHash);

    void onRoomChildRemoved(LiveNode node, String removedChildKey);

    void onMessageRemoved(LiveNode roomHash, ChatMessage message);

    void onSelectionChanged(int selectedRoom);

    void onMessageUpdated(LiveNode roomHash, ChatMessage message);

    void onModeChanged(int roomHash);
}
