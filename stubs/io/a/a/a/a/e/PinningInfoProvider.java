// Stand-in for Fabric's PinningInfoProvider (io.fabric.sdk.android.services.network.PinningInfoProvider).
package io.a.a.a.a.e;

import java.io.InputStream;

public interface PinningInfoProvider {
    InputStream getKeyStoreStream();

    String getKeyStorePassword();

    String[] getPins();

    long getPinCreationTimeInMillis();
}
