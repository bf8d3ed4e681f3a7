// Stand-in for the Android support library's NotificationCompat: its Builder and BigTextStyle build a framework Notification.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    public abstract static class Style {
        abstract Notification.Style build();
    }

    public static class BigTextStyle extends Style {
        private CharSequence mBigText;

        public BigTextStyle bigText(CharSequence text) { mBigText = text; return this; }

        @Override
        Notification.Style build() { return new Notification.BigTextStyle().bigText(mBigText); }
    }

    public static class Builder {
        private final Notification.Builder mBuilder;
        private Style mStyle;

        @SuppressWarnings("deprecation")
        public Builder(Context context) { mBuilder = new Notification.Builder(context); }

        public Builder setSmallIcon(int icon) { mBuilder.setSmallIcon(icon); return this; }
        public Builder setContentTitle(CharSequence title) { mBuilder.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { mBuilder.setContentText(text); return this; }
        public Builder setLargeIcon(Bitmap icon) { mBuilder.setLargeIcon(icon); return this; }
        public Builder setStyle(Style style) { mStyle = style; return this; }
        public Builder setAutoCancel(boolean autoCancel) { mBuilder.setAutoCancel(autoCancel); return this; }
        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) { mBuilder.setSound(sound); return this; }
        public Builder setContentIntent(PendingIntent intent) { mBuilder.setContentIntent(intent); return this; }

        public Notification build() {
            if (mStyle != null) mBuilder.setStyle(mStyle.build());
            return mBuilder.build();
        }
    }
}
