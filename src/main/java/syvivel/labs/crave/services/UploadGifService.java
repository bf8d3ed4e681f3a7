/*
 * Background service that takes a media file with its width and height, a post title and text,
 * notification text and an exclusive flag, and passes them to uploadStarter.postSticker.
 * buildIntent writes these under fixed keys and onStart reads them back.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

/**
 * Used to upload GIF(video) content.
 */
public class UploadGifService extends UploadService {

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Cast with no presence check because buildIntent only builds an Intent for a non-null
        // file.
        File file = (File)intent.getExtras().get("file");
        // Width and height default to 0 when absent.
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        String postTitle = intent.getStringExtra("post_title");
        String postText = intent.getStringExtra("post_text");
        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        String notif = intent.getStringExtra("notif");

        uploadStarter.postSticker(file, width, height, postTitle, postText, notif, exclusive);
    }

    public static Intent buildIntent(
            Context context,
            File file,
            int width,
            int height,
            String postTitle,
            String postText,
            String notification,
            boolean exclusive){

        Intent intent = null;
        // Returns null when the file or context is missing.
        if(file != null
                && context != null){
            intent = new Intent(context, UploadGifService.class);

            // A null or empty title or text becomes "", so onStart passes non-null strings on. The
            // notification, in contrast, is stored as given and may be null.
            if(TextUtils.isEmpty(postTitle)){
                intent.putExtra("post_title", "");
            }
            else{
                intent.putExtra("post_title", postTitle);
            }
            if(TextUtils.isEmpty(postText)){
                intent.putExtra("post_text", "");
            }
            else{
                intent.putExtra("post_text", postText);
            }

            intent.putExtra("exclusive", exclusive);
            intent.putExtra("file", file);
            intent.putExtra("width", width);
            intent.putExtra("height", height);
            intent.putExtra("notif", notification);
        }

        return intent;
    }
}
