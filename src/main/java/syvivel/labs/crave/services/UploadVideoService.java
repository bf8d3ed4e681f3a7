/*
 * createIntent stores the video file, title, description, notification text and flags as extras;
 * onStart reads them back and hands them to uploadStarter.postVideoFromThumb.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Used to provide background video upload service.
 */
public class UploadVideoService extends UploadService {

    public static Intent createIntent(Context context, File video, String title, String description,
                                      String notification, boolean exclusive, boolean premium) {
        Intent intent = null;
        // No intent is built without both a context and a video file.
        if (context != null && video != null) {
            intent = new Intent(context, UploadVideoService.class);
            intent.putExtra("file", video);
            // A null title or description becomes an empty string, so onStart passes non-null text
            // for intents built here.
            intent.putExtra("title", title == null ? "" : title);
            intent.putExtra("description", description == null ? "" : description);
            intent.putExtra("notif", notification);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
        }
        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The File comes back from the Serializable extra and must be cast.
        File file = (File) intent.getExtras().get("file");
        uploadStarter.postVideoFromThumb(file, intent.getStringExtra("title"), intent.getStringExtra("description"),
                intent.getStringExtra("notif"), intent.getBooleanExtra("exclusive", false),
                intent.getBooleanExtra("premium", false));
    }
}
