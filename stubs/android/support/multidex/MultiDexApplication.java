// Stand-in for the Android support library's MultiDexApplication: an Application; on the JVM every class is already on one class path, so there is nothing to install.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {}
