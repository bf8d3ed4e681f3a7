/*
 * Fetches a messaging registration token for the sender id stored in resources. The work runs on
 * IntentService's worker thread, and the token goes to in-process receivers as a local broadcast
 * with action "registrationComplete" and extra "token". CraveInstanceIDListenerService starts it
 * whenever the token is refreshed.
 */
package syvivel.labs.crave.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Logger2;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent (Intent intent){
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String senderId = getString(R.string.gcm_sender_id);
            // getToken blocks on the network, which is why it is called here in onHandleIntent and
            // not on the main thread.
            String token = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Logger2.log("GCM Registration Token: " + token);
            broadcastToken(token);
        } catch (Exception e) {
            Logger2.log(e);
        }
    }

    private void broadcastToken(String token) {
        Intent intent = new Intent("registrationComplete");
        intent.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
