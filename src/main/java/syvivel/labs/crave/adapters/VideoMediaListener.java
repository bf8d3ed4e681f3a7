/*
 * Does the same forwarding as VideoMediaClickListener, but is triggered by the card video view's
 * own onVideoClick callback instead of a plain view click. Both pass the entity and its video to
 * the adapter listener's onContentClicked, and neither acts when no listener is set.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Video;

class VideoMediaListener implements CardsVideoMedia.VideoClickListener {
    final PostStreamAdapter         adapter;
    final StreamEntity              entity;
    final Video                     media;

    VideoMediaListener(PostStreamAdapter adapter, StreamEntity entity, Video media) {
        this.adapter = adapter;
        this.entity  = entity;
        this.media   = media;

    }

    @Override
    public void onVideoClick() {
        if (adapter.listener != null)
            adapter.listener.onContentClicked(entity, media);
    }
}
