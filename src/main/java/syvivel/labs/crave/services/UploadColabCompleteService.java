/*
 * Background service that hands a finished collab's thumbnail, segment list, post id, title and
 * the exclusive and premium flags to the inherited uploadStarter through postCollabSegments.
 * buildIntent writes the extras and onStart reads them back under the same keys.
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
public class UploadColabCompleteService extends UploadService {

    public static Intent buildIntent(
            Context context,
            File thumbnail,
            String postId,
            ArrayList<VideoColabSegment> videos,
            String title,
            boolean exclusive,
            boolean premium){
        // buildIntent returns null when the thumbnail, context or segment list is missing. postId
        // and title are stored as given, even when null.
        Intent intent = null;

        if(thumbnail != null
                && context != null
                && videos != null){
            intent = new Intent(context, UploadColabCompleteService.class);
            intent.putExtra("thumb", thumbnail);
            intent.putExtra("videos", videos);
            intent.putExtra("title", title);
            intent.putExtra("entity_id", postId);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The thumbnail is cast with no presence check because buildIntent only builds an Intent
        // when it is non-null.
        File thumbnail = (File)intent.getExtras().get("thumb");
        ArrayList<VideoColabSegment> videos =
                intent.getExtras().getParcelableArrayList("videos");
        String postId = intent.getStringExtra("entity_id");
        String title = intent.getStringExtra("title");
        // Both flags default to false when absent.
        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        boolean premium = intent.getBooleanExtra("premium", false);

        uploadStarter.postCollabSegments(
                thumbnail, postId, videos,
                title, exclusive, premium);
    }
}
