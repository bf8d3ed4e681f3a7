/*
 * Reacts to an IntentLauncher permission outcome: on grant it marks the fragment as awaiting a
 * result and launches the media picker's camera intent, and rejection is ignored.
 */
package syvivel.labs.crave.fragments.chat;

import android.content.Intent;

import syvivel.labs.crave.gif.IntentLauncher;

class FilePickerCallback implements IntentLauncher.ActionCallback {
    final LiveChatFragment fragment;

    FilePickerCallback(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.awaitingResult = true;
        Intent intent = fragment.mediaPicker.createCameraIntent();
        // A null intent launches nothing, yet awaitingResult stays set.
        if (intent != null) {
            fragment.startActivityForResult(intent, LiveChatFragment.REQUEST_PICK_FILE);
        }
    }

    @Override
    public void onRejected() {
        //Do nothing
    }
}
