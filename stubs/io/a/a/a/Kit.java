// Stand-in for Fabric's Kit (io.fabric.sdk.android.Kit): what Fabric.with takes.
package io.a.a.a;

public abstract class Kit {
}
