/*
 * On permission grant, flags the fragment as awaiting a result and opens the system image picker
 * under REQUEST_PICK_IMAGE; rejection does nothing.
 */
package syvivel.labs.crave.fragments.chat;

import android.content.Intent;
import android.provider.MediaStore;

import syvivel.labs.crave.gif.IntentLauncher;

class ImagePickCallback implements IntentLauncher.ActionCallback {
    final LiveChatFragment fragment;

    ImagePickCallback(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.awaitingResult = true;
        // ACTION_PICK on the external images URI selects an existing image from shared storage.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, LiveChatFragment.REQUEST_PICK_IMAGE);
    }

    @Override
    public void onRejected() {
        //Do nothing
    }
}
