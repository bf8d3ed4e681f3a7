/*
 * Background service that sends one file with a title, post text, notification text and flags to
 * uploadStarter.postGif. buildIntent builds the Intent and onStart unpacks it under the same keys.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

/**
 * Used to provide background photo upload service.
 */
public class UploadPhotoService extends UploadService {

    public static Intent buildIntent(
            Context context,
            File file,
            String title,
            String postText,
            String notification,
            boolean exclusive){

        Intent intent = null;
        // Returns null when the file or context is missing.
        if(file != null
                && context != null){
            intent = new Intent(context, UploadPhotoService.class);

            // A null or empty title or post text is stored as "", so onStart reads non-null
            // strings for both.
            if(TextUtils.isEmpty(title)){
                intent.putExtra("title", "");
            }
            else{
                intent.putExtra("title", title);
            }
            if(TextUtils.isEmpty(postText)){
                intent.putExtra("post_text", "");
            }
            else{
                intent.putExtra("post_text", postText);
            }

            intent.putExtra("file", file);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("notif", notification);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The cast relies on buildIntent having required a non-null file.
        File file = (File)intent.getExtras().get("file");
        String title = intent.getStringExtra("title");
        String postText = intent.getStringExtra("post_text");

        String notif = intent.getStringExtra("notif");

        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        // premium defaults to false when no such extra is present.
        boolean premium = intent.getBooleanExtra("premium", false);

        uploadStarter.postGif(file, title, postText, notif, exclusive, premium);
    }
}
