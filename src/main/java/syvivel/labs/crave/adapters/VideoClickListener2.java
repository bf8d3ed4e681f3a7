/*
 * Handles taps on video thumbnails: it reads the media map that bindVideo stores as the view tag
 * and passes its url and thumbnail entries to onVideoClick. Both keys must be present, since
 * toString is called on each.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import java.util.HashMap;

class VideoClickListener2 implements View.OnClickListener {
    final ChatAdapter adapter;

    VideoClickListener2(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> media = (HashMap<String, Object>) v.getTag();
        String url = media.get("url").toString();
        String thumbUrl = media.get("thumbnail").toString();
        if (adapter.listener != null) {
            adapter.listener.onVideoClick(url, thumbUrl);
        }
    }
}
