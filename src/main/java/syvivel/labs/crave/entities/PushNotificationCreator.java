/*
 * Parcelable.Creator that rebuilds PushNotification objects from a Parcel. A JSONException from
 * the PushNotification constructor is logged and turned into a null result instead of propagating
 * to the caller.
 */
package syvivel.labs.crave.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import syvivel.labs.crave.gif.Logger2;

  final class PushNotificationCreator implements Parcelable.Creator {
    public PushNotification createNotification(Parcel src) {
        try {
            return new PushNotification(src);
        }
        catch (JSONException exception) {
            Logger2.log(exception);
        }
        return null;
    }

    public PushNotification[] newNotificationArray(int size) {
        return new PushNotification[size];
    }

    /**
     * Returns a PushNotification[] of the requested size with every slot null.
     */
    @Override
    public Object[] newArray(int size) {
        return newNotificationArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createNotification(source);
    }
}
