/*
 * View click handler for a post's video that sends the entity and its video to the adapter
 * listener's onContentClicked. The click is ignored when no listener is set. Entity and video are
 * fixed at construction, so a rebound card needs a new instance.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Video;

class VideoMediaClickListener implements View.OnClickListener {
    final PostStreamAdapter         adapter;
    final StreamEntity              entity;
    final Video                     media;

    VideoMediaClickListener(PostStreamAdapter adapter, StreamEntity entity, Video media) {
        this.adapter = adapter;
        this.entity  = entity;
        this.media   = media;

    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onContentClicked(entity, media);
    }
}
