/*
 * Runs an upload through a MediaPoster and mirrors it in one ongoing, low-importance notification.
 * The PostView callbacks drive it: onStart builds and posts the notification, showProgress updates
 * it, and showPost or showError cancels it and stops the service. The notification builder is the
 * shared state: it is null before onStart and after the end, and progress reports outside that
 * window are dropped.
 */
package syvivel.labs.crave.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.khittv.khittv.R;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.presenter.MediaPoster;
import syvivel.labs.crave.view.PostView;

/**
 * Base of the upload services: runs an upload and shows its progress in a notification until it ends.
 */
public abstract class UploadService extends Service implements PostView {
    /**
     * A single fixed id, so each notify replaces the same notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 7001;
    private static final String CHANNEL_ID = "uploads";

    protected MediaPoster uploadStarter;
    private NotificationManager notificationManager;
    private Notification.Builder notification;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is passed twice; the PostView callbacks below receive the poster's reports.
        uploadStarter = new MediaPoster(this, this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel has to exist before the first notify that names CHANNEL_ID.
        notificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // a restart after the process died brings no intent, and so no upload to run
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart() {
        notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_star_icon)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFICATION_ID, notification.build());
    }

    @Override
    public void showProgress(int progress) {
        if (notification != null) {
            // Progress is out of 100, so a report of 40 fills the bar to 40%.
            notification.setProgress(100, progress, false);
            notificationManager.notify(NOTIFICATION_ID, notification.build());
        }
    }

    @Override
    public void showPost(StreamEntity item) {
        finishUpload();
    }

    @Override
    public void showError(Exception error) {
        finishUpload();
    }

    private void finishUpload() {
        // Cleared first so that a late progress report cannot post the cancelled notification
        // again.
        notification = null;
        notificationManager.cancel(NOTIFICATION_ID);
        stopSelf();
    }
}
