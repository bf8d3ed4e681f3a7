// Stand-in for Fabric (io.fabric.sdk.android.Fabric): there is no crash-report service here, so its kits only log.
package io.a.a.a;

import android.content.Context;

public class Fabric {
    private static final Logger logger = new Logger();

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            logger.d("Fabric", "Initializing " + kit.getClass().getSimpleName());
        }
    }

    public static Logger getLogger() {
        return logger;
    }
}
