/*
 * Opens the purchase screen from a context, forwarding the source code and calling intent; a null
 * context or a source of zero or less does nothing.
 */
package syvivel.labs.crave.iap;

import android.content.Context;
import android.content.Intent;

import syvivel.labs.crave.activities.IAPActivity;

public class IapLauncher {

    public static void launch(Context context, int source, Intent caller) {
        if (context != null && source > 0) {
            context.startActivity(IAPActivity.createIntent(context, source, caller));
        }
    }
}
