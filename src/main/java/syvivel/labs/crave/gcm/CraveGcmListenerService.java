/*
 * Turns incoming push messages into system notifications: onMessageReceived parses the message
 * bundle and, when that yields a notification, showNotification posts one that reopens
 * MainActivity with the parsed notification attached. The static counter is shared by every call
 * and gives each notification and its pending intent its own id, while getSoundUri picks the sound
 * from the message's sound name.
 */
package syvivel.labs.crave.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;

import com.khittv.khittv.R;

import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.entities.PushNotification;
import syvivel.labs.crave.gif.PushNotificationParser;

public class CraveGcmListenerService extends GcmListenerService {

    /**
     * Static, so it lives as long as the process and keeps counting across messages; it starts at
     * 1.
     */
    private static int notificationId = 1;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        PushNotification pushNotification = PushNotificationParser.parsePushNotification(data);
        // A null result means the bundle did not parse into a notification, so nothing is shown.
        if (pushNotification != null) {
            showNotification(getString(R.string.app_name), pushNotification);
        }
    }

    private void showNotification(String title, PushNotification pushNotification) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification", pushNotification);
        // The counter is used as the request code so each notification keeps its own extras; with
        // a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), com.khittv.khittv.R.drawable.app_icon);

        Uri defaultSoundUri = getSoundUri(pushNotification.getSound());

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(com.khittv.khittv.R.drawable.notification_star_icon)
                .setContentTitle(title)
                .setLargeIcon(bm) // large Icon
                .setContentText(pushNotification.getMessage())
                .setStyle((new NotificationCompat.BigTextStyle().bigText(pushNotification.getMessage())))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
        // Incremented after posting so the next message does not replace this one; for example,
        // the first notification uses id 1 and the second uses id 2.
        notificationId += 1;
    }

    private Uri getSoundUri(String s) {
        Uri uri;
        // A null or empty sound name falls back to the default notification sound.
        if (TextUtils.isEmpty(s)) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            // Only these two exact names map to bundled sounds; any other value uses the default
            // sound.
            switch (s) {
                case "notification1.mp3":
                    // Builds an android.resource URI from the package name and the raw resource
                    // id.
                    uri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/" + R.raw.notification1);
                    break;
                case "magic":
                    uri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/" + R.raw.magic);
                    break;
                default:
                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        return uri;
    }
}
