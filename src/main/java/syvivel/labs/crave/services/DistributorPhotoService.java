package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import syvivel.labs.crave.presenter.UploadPresenter;

/**
 * Used to upload photos from the photo distributor.
 */
public class DistributorPhotoService extends UploadService {

    /**
     * Build the distributor photo service's intent.
     * @param context A shared reference to the application context.
     * @param file A reference to the file we want to upload.
     * @param postText The text for the post.
     * @param notification Notification text for the followers.
     * @param exclusive Indicates whether this content is exclusive or not.
     * @param premium Indicates whether this content is premium or not.
     * @param secureAuthKey Reference to the secure authentication key.
     * @return THe intent instance created.
     */
    public static Intent buildIntent(
            Context context,
            File file,
            String postText,
            String notification,
            boolean exclusive,
            boolean premium,
            String secureAuthKey){

        Intent intent = null;
        if(file != null
                && context != null
                && !TextUtils.isEmpty(secureAuthKey)){
            intent = new Intent(context, DistributorPhotoService.class);

            if(TextUtils.isEmpty(postText)){
                intent.putExtra("post_text", "");
            }
            else{
                intent.putExtra("post_text", postText);
            }

            intent.putExtra("json", secureAuthKey);
            intent.putExtra("file", file);

            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
            intent.putExtra("notif", notification);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        File file = (File)intent.getExtras().get("file");
        String postText = intent.getStringExtra("post_text");
        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        boolean premium = intent.getBooleanExtra("premium", false);
        String secureAuthKey = intent.getStringExtra("json");

        String notif = intent.getStringExtra("notif");

        UploadPresenter presenter = new UploadPresenter(this);
        presenter.uploadImage(secureAuthKey, file, postText, notif, exclusive, premium);
    }
}
