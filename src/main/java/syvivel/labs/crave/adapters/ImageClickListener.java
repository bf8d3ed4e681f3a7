/*
 * Handles taps on image thumbnails by reading the media map stored as the view's tag and passing
 * its url to ChatActionListener.onMediaClick. When the url is the literal not_ready, the thumbnail
 * url is passed instead.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import java.util.HashMap;

class ImageClickListener implements View.OnClickListener {
    final ChatAdapter adapter;

    ImageClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> media = (HashMap<String, Object>) v.getTag();
        String url = media.get("url").toString();
        if (url.equals("not_ready")) {
            url = media.get("thumbnail").toString();
        }

        if (adapter.listener != null) {
            adapter.listener.onMediaClick(url);
        }
    }
}
