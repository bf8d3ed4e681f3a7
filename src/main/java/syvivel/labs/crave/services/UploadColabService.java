/*
 * Background service that sends a grid collab upload to uploadStarter.postCollabVideo: thumbnail,
 * segment videos, slot count, position and duration strings, title, description, notification text
 * and the exclusive and premium flags. buildIntent and onStart must agree on every extra key,
 * including the short "desc" and "notif".
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import syvivel.labs.crave.colab.VideoColabSegment;

/**
 * Used to provide background grid colab upload service.
 */
public class UploadColabService extends UploadService {

    public static Intent buildIntent(
            Context context,
            File thumbnail,
            int slotCount,
            ArrayList<VideoColabSegment> videos,
            String positions,
            String durations,
            String title,
            String description,
            String notification,
            boolean exclusive,
            boolean premium){
        Intent intent = null;

        // Only the thumbnail, context and videos are checked, and null is returned if any is
        // missing. The other arguments may be null and are passed through unchanged.
        if(thumbnail != null
                && context != null
                && videos != null){
            intent = new Intent(context, UploadColabService.class);
            intent.putExtra("thumb", thumbnail);
            intent.putExtra("videos", videos);
            // Stored as an int; onStart falls back to 0 if this extra is absent.
            intent.putExtra("slot_count", slotCount);
            intent.putExtra("positions", positions);
            intent.putExtra("durations", durations);
            intent.putExtra("title", title);
            intent.putExtra("desc", description);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
            intent.putExtra("notif", notification);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The cast relies on buildIntent having required a non-null thumbnail.
        File thumbnail = (File)intent.getExtras().get("thumb");
        ArrayList<VideoColabSegment> videos =
                intent.getExtras().getParcelableArrayList("videos");
        int slotCount = intent.getIntExtra("slot_count", 0);
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        boolean premium = intent.getBooleanExtra("premium", false);
        String positions = intent.getStringExtra("positions");
        String durations = intent.getStringExtra("durations");
        String notif = intent.getStringExtra("notif");

        // The argument order differs from buildIntent's parameters: the notification comes right
        // after the description, and exclusive and premium come last.
        uploadStarter.postCollabVideo(
                thumbnail, slotCount, videos, positions, durations,
                title, desc, notif, exclusive, premium);
    }
}
