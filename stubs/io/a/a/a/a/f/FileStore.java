// Stand-in for Fabric's FileStore (io.fabric.sdk.android.services.persistence.FileStore).
package io.a.a.a.a.f;

import java.io.File;

public interface FileStore {
    File getFilesDir();
}
