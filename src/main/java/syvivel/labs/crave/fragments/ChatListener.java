/*
 * Switches the live viewer to its ended state when the chat manager reports a removal.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.chat.ChatManager;

class ChatListener implements ChatManager.RemovedListener {

    LiveViewerFragment owner;

    ChatListener(LiveViewerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onRemoved() {
        owner.showEndedState();
    }
}
