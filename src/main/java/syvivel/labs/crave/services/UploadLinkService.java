/*
 * Background service for posting a link or text. buildIntent packages the title, URL, notification
 * text and the exclusive and premium flags, and onStart hands them to uploadStarter.postText.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Used to provide background link upload service.
 */
public class UploadLinkService extends UploadService {

    public static Intent buildIntent(
            Context context,
            String title,
            String url,
            String notification,
            boolean exclusive,
            boolean premium) {

        Intent intent = null;

        // An Intent is built when at least one of title and url is non-empty; if both are empty,
        // the result is null. For example, title "Hi" with a null url gives url "" and media_text
        // "Hi".
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(url)) {

            String uploadUrl = url;
            String uploadTitle = title;

            if(TextUtils.isEmpty(url)){
                uploadUrl = "";
            }
            if(TextUtils.isEmpty(title)){
                uploadTitle = "";
            }

            intent = new Intent(context, UploadLinkService.class);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
            // The title travels under the "media_text" key and arrives in onStart as text.
            intent.putExtra("media_text", uploadTitle);
            intent.putExtra("custom_notification", notification);
            intent.putExtra("url", uploadUrl);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        String text = intent.getStringExtra("media_text");
        String url = intent.getStringExtra("url");
        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        boolean premium = intent.getBooleanExtra("premium", false);
        String notification = intent.getStringExtra("custom_notification");

        // The url is passed first and the title text second, which is not the order of
        // buildIntent's parameters.
        uploadStarter.postText(url, text, notification, exclusive, premium);
    }
}
