/*
 * Handles the editor's Next button by collecting the data the upload screen needs and starting
 * UploadVideoColabActivity for a result. It reads the slot count, trimmer positions and durations
 * from the adapter. For an existing collaboration it sends only the locally filled slots the
 * server has not already filled; for a new one it sends every segment. The title comes from the
 * first fan or member segment when one is available.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.HashSet;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.UploadVideoColabActivity;
import syvivel.labs.crave.colab.ColabClip;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.EntityCache;

class VideoColabNextClickListener implements View.OnClickListener {
    final VideoColabActivity activity;

    VideoColabNextClickListener(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.b.a.Crashlytics.log(1, "VideoCollab", "Next button clicked.");
        // There are three cases. A new collaboration with an empty placeholder gets an error
        // dialog. Any collaboration without placeholders proceeds to upload. An existing
        // collaboration that still has placeholders falls through both branches and nothing
        // happens.
        if (!activity.isExistingCollab && activity.adapter.hasPlaceholder()) {
            DialogUtils.showDialog(activity,
                    R.string.next_error_collab_title,
                    R.string.next_error_collab,
                    R.string.error_ok,
                    null);
        } else if (!activity.adapter.hasPlaceholder()) {

            // The slot count covers every adapter segment, including those filled on the server.
            int videoSlots = activity.adapter.toSegments().size();
            com.b.a.Crashlytics.log(1, "VideoCollab", "Video slots num: " + videoSlots);

            String positions = activity.adapter.getTrimmerIndices();
            com.b.a.Crashlytics.log(1, "VideoCollab", "Positions string: " + positions);

            String durations = activity.adapter.getDurationsString();
            com.b.a.Crashlytics.log(1, "VideoCollab", "Durations string: " + durations);

            // An entity_id extra marks an existing collaboration, and its absence means a new one.
            String entityId = activity.getIntent().getStringExtra("entity_id");
            com.b.a.Crashlytics.log(1, "VideoCollab", "Entity Id: " + entityId);

            ArrayList<VideoColabSegment> segments = new ArrayList<VideoColabSegment>();
            if (entityId != null) {
                StreamEntity item = EntityCache.getItem(entityId);
                // If the entity is no longer cached, the list of segments to upload stays empty.
                if (item != null) {
                    Collab collab = (Collab)item.getMedia();
                    // The slots already filled on the server are gathered so that only local slots
                    // remain. For example, with 4 slots and server children at 0 and 2, only slots
                    // 1 and 3 are checked, and each is kept only if it has a path.
                    HashSet<Integer> filled = new HashSet<Integer>();
                    for (Collab.CollabChild child : collab.getChilds()) {
                        filled.add(child.position);
                    }

                    ArrayList<VideoColabSegment> items = activity.adapter.toSegments();
                    for (int i = 0; i < items.size(); i++) {
                        // Fill all local segments, skip server predefined
                        if (!filled.contains(i)) {
                            VideoColabSegment aSegment = items.get(i);
                            if (!TextUtils.isEmpty(aSegment.getPath())) {
                                segments.add(aSegment);
                            }
                        }
                    }
                }
            } else {
                // This is a new VideoColab, just add all the selected segments
                segments.addAll(activity.adapter.toSegments());
            }

            // The title stays null unless it can be read from a ColabClip. An existing
            // collaboration uses the first fan position. A new one uses the first segment, and
            // only for members. Any exception, such as a failed cast, is printed and leaves the
            // title null.
            String colabTitle = null;
            if (activity.isExistingCollab) {
                try {
                    colabTitle = ((ColabClip)activity.adapter.getSegment(activity.adapter.getFirstFanPosition())).getTitle();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (CraveApplication.isCurrentUserMember()) {
                try {
                    activity.adapter.findFirstSegment();
                    colabTitle = ((ColabClip)activity.adapter.getSegment(activity.adapter.getFirstSegmentPosition())).getTitle();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            Intent upload = UploadVideoColabActivity.createIntent(
                    activity,
                    activity.isExistingCollab,
                    segments,
                    videoSlots,
                    positions,
                    durations,
                    entityId,
                    colabTitle,
                    activity.contentId);

            // The flag is set and the activity started only when an intent was built. The result
            // arrives in onActivityResult with request code 12, which that handler must match.
            if (upload != null) {
                activity.uploadStarted = true;
                activity.startActivityForResult(upload, 12);
            }
        }
    }
}
