package syvivel.labs.crave.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ar;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;

import io.lanbevio.sdk.R;

import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.entities.PushNotification;
import syvivel.labs.crave.gif.PushNotificationParser;

public class CraveGcmListenerService extends GcmListenerService {

    private static int notificationId = 1;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        PushNotification pushNotification = PushNotificationParser.parsePushNotification(data);
        if (pushNotification != null) {
            showNotification(getString(R.string.app_name), pushNotification);
        }
    }

    private void showNotification(String title, PushNotification pushNotification) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification", pushNotification);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), com.khittv.khittv.R.drawable.app_icon);

        Uri defaultSoundUri = getSoundUri(pushNotification.getSound());

        ar.d notificationBuilder = new ar.d(this)
                .a(com.khittv.khittv.R.drawable.notification_star_icon)
                .a(title)
                .a(bm) // large Icon
                .b(pushNotification.getMessage())
                .a((new ar.c().a(pushNotification.getMessage())))
                .a(true)
                .a(defaultSoundUri)
                .a(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.a());
        notificationId += 1;
    }

    private Uri getSoundUri(String s) {
        Uri uri;
        if (TextUtils.isEmpty(s)) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            switch (s) {
                case "notification1.mp3":
                    uri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/2131165186");
                    break;
                case "magic":
                    uri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/2131165185");
                    break;
                default:
                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        return uri;
    }
}
