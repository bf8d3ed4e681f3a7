package syvivel.labs.crave.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Broadcast receiver that reads the token string extra and has MainActivity fetch user data with
 * it.
 */
class MainTokenReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainTokenReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String token = intent.getStringExtra("token");
        // Covers a null and an empty token alike, so such broadcasts are ignored.
        if (!TextUtils.isEmpty(token)) {
            this.activity.fetchUserData(token);
        }
    }
}
