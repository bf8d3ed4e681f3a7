// Stand-in for the Lanbevio (Kickflip) SDK's BroadcastListener: the broadcast's lifecycle callbacks.
package io.lanbevio.sdk.av;

import io.lanbevio.sdk.api.json.Stream;
import io.lanbevio.sdk.exception.LanbevioException;

public interface BroadcastListener {
    void onBroadcastStart();

    void onBroadcastLive(Stream stream);

    void onBroadcastStop();

    void onBroadcastError(LanbevioException error);
}
