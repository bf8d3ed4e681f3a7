package syvivel.labs.crave.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
* Simple receiver that listens for network change events and shows a toast if the user is offline
**/
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ConnectivityChecker.getStatus(context) == 0) {
            Toast.makeText(context, "No network connection.", Toast.LENGTH_LONG).show();
        }
    }
}
