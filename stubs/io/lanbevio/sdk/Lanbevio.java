// Stand-in for the Lanbevio SDK's entry point: keeps the session config made from a BroadcasterConfiguration and the app's BroadcastListener.
package io.lanbevio.sdk;

import android.content.Context;

import io.lanbevio.sdk.av.BroadcastListener;
import io.lanbevio.sdk.av.SessionConfig;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;

public class Lanbevio {
    private static SessionConfig sessionConfig;
    private static BroadcastListener broadcastListener;

    public static synchronized void setupFromBroadcasterConfiguration(Context context, BroadcasterConfiguration configuration) {
        sessionConfig = new SessionConfig(configuration.getSegmentDuration());
    }

    public static synchronized SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public static synchronized void clearSessionConfig() {
        sessionConfig = null;
    }

    public static synchronized BroadcastListener getBroadcastListener() {
        return broadcastListener;
    }

    public static synchronized void setBroadcastListener(BroadcastListener listener) {
        broadcastListener = listener;
    }
}
