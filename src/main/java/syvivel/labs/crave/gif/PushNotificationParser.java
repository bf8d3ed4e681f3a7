/*
 * Turns a push notification Bundle into a PushNotification. It returns null when the bundle is
 * null, when there is no current user session, or when the type or alert key is missing.
 */
package syvivel.labs.crave.gif;

import android.os.Bundle;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.UserSession;
import syvivel.labs.crave.entities.PushNotification;

public class PushNotificationParser {
    public static PushNotification parsePushNotification(Bundle bundle) {
        PushNotification pn;
        UserSession session = CraveApplication.getCurrentUser();

        if (bundle != null && session != null) {
            // Every key is logged through bundle.getString, which gives null for values that are
            // not strings.
            for (String key : bundle.keySet()) {
                Logger2.log(key + "=" + bundle.getString(key));
            }

            if(!bundle.containsKey("type") || !bundle.containsKey("alert")) return null;

            String type = bundle.getString("type");
            String data = bundle.getString("extras");
            String msg = bundle.getString("alert");
            String soundFile = bundle.getString("sound");
            pn =  new PushNotification(type, msg, data, soundFile );
        }
        else pn=null;

        return pn;
    }
}
