/*
 * Handles long presses on image thumbnails: it vibrates for 500 ms, reads the message from the
 * keyed tag that bindThumbnail set, and reports it through onMessageLongPress.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.message.ChatMessage;

class ImageLongPressListener implements View.OnLongClickListener {
    final ChatAdapter adapter;

    ImageLongPressListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        Vibrator v1 = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        v1.vibrate(500);

        ChatMessage m = (ChatMessage) v.getTag(R.id.tag_chat_long_press);
        if (adapter.listener != null) {
            adapter.listener.onMessageLongPress(m);
        }

        // Returning true marks the long press as consumed.
        return true;
    }
}
