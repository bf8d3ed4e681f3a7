/*
 * When Instance ID reports a token refresh, this starts RegistrationIntentService so a new
 * registration token is fetched and broadcast.
 */
package syvivel.labs.crave.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class CraveInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

}
