/*
 * Builds the editor's slot list from a collaboration entity, downloading remote clips first. It
 * does blocking downloads and then posts the list refresh with runOnUiThread, so it is meant to
 * run off the UI thread.
 */
package syvivel.labs.crave.activities;

import android.text.TextUtils;

import syvivel.labs.crave.colab.ColabClip;
import syvivel.labs.crave.colab.ColabItem;
import syvivel.labs.crave.colab.PlaceholderSegment;
import syvivel.labs.crave.entities.content.Collab;

class VideoColabSegmentsRunnable implements Runnable {
    final VideoColabActivity activity;
    final Collab entity;

    VideoColabSegmentsRunnable(VideoColabActivity activity, Collab entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        for (Collab.CollabChild child : entity.getChilds()) {
            // Remote URLs, those starting with http (which also covers https), are downloaded, and
            // the returned value replaces the caption as the clip source. An empty result calls
            // setCount(13) and returns before any item is added.
            if (child.url.startsWith("http") || child.url.startsWith("https")) {
                child.caption = activity.colabPresenter.downloadVideo(activity, child.url);
                if (TextUtils.isEmpty(child.caption)) {
                    activity.setCount(13);
                    return;
                }
            }
        }

        // Every slot starts as a placeholder. Each server child then overwrites its own position
        // with a pinned clip. For example, 3 slots and one child at position 1 give [placeholder,
        // clip, placeholder]. A position outside the slot count throws
        // ArrayIndexOutOfBoundsException.
        ColabItem[] assembly = new ColabItem[entity.getSlotsCount()];
        for (int i = 0; i < assembly.length; i++) {
            assembly[i] = new PlaceholderSegment();
        }

        for (Collab.CollabChild child : entity.getChilds()) {
            ColabClip segment = new ColabClip(child.caption, child.duration);
            segment.setPinned(true);
            segment.setNote(entity.getThumbnail());
            assembly[child.position] = segment;
        }

        // Slots are appended in position order to the activity's item list, and then the UI
        // refresh is posted.
        for (ColabItem segment : assembly) {
            activity.items.add(segment);
        }

        activity.runOnUiThread(new VideoColabRefreshRunnable(this));
    }
}
