/*
 * On permission grant, flags the fragment as awaiting a result and starts the system video-capture
 * activity under REQUEST_VIDEO_CAPTURE; a rejected permission is ignored.
 */
package syvivel.labs.crave.fragments.chat;

import android.content.Intent;
import android.provider.MediaStore;

import syvivel.labs.crave.gif.IntentLauncher;

class VideoCaptureCallback implements IntentLauncher.ActionCallback {
    final LiveChatFragment fragment;

    VideoCaptureCallback(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.awaitingResult = true;
        // ACTION_VIDEO_CAPTURE asks an installed camera app to record a clip and return it.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent != null) {
            fragment.startActivityForResult(intent, LiveChatFragment.REQUEST_VIDEO_CAPTURE);
        }
    }

    @Override
    public void onRejected() {
        //Do nothing
    }
}
