package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import syvivel.labs.crave.presenter.UploadPresenter;
import syvivel.labs.crave.gif.VideoUtils;

/**
 * Used to upload video from the photo distributor
 */
public class DistributorVideoService extends UploadService {
    /**
     * Build the distributor video service's intent.
     * @param context A shared reference to the application context.
     * @param file A reference to the file we want to upload.
     * @param title THe title for the video.
     * @param postText The text for the post.
     * @param notification Notification text for the followers
     * @param exclusive Indicates whether this content is exclusive or not.
     * @param premium Indicates whether this content is premium or not.
     * @param secureAuthKey Reference to the secure authentication key.
     * @param cropFrom Start of the trimmed range.
     * @param cropTo End of the trimmed range.
     * @return THe intent instance created.
     */
    public static Intent buildIntent(
            Context context,
            File file,
            String title,
            String postText,
            String notification,
            boolean exclusive,
            boolean premium,
            String secureAuthKey,
            double cropFrom,
            double cropTo){

        Intent intent = null;
        if(file != null
                && context != null
                && !TextUtils.isEmpty(secureAuthKey)){
            intent = new Intent(context, DistributorVideoService.class);

            if(TextUtils.isEmpty(postText)){
                intent.putExtra("description", "");
            }
            else{
                intent.putExtra("description", postText);
            }

            if(TextUtils.isEmpty(title)){
                intent.putExtra("title", "");
            }
            else{
                intent.putExtra("title", title);
            }

            intent.putExtra("json", secureAuthKey);
            intent.putExtra("file", file);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
            intent.putExtra("crave_trim_from", cropFrom);
            intent.putExtra("crave_trim_to", cropTo);
            intent.putExtra("notif", notification);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        File file = (File)intent.getExtras().get("file");
        String postText = intent.getStringExtra("description");
        String title = intent.getStringExtra("title");
        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        boolean premium = intent.getBooleanExtra("premium", false);
        String secureAuthKey = intent.getStringExtra("json");
        double cropFrom = intent.getDoubleExtra("crave_trim_from", -1.0);
        double cropTo = intent.getDoubleExtra("crave_trim_to", -1.0);

        String notif = intent.getStringExtra("notif");

        UploadPresenter presenter = new UploadPresenter(this);
        File thumb = VideoUtils.createThumbnail(this, file);
        int duration = (int) VideoUtils.getVideoDurationSeconds(this, file);

        presenter.uploadVideo(secureAuthKey, file, thumb, duration, title, postText, notif, exclusive, premium, cropFrom, cropTo);
    }
}
