/*
 * Wraps a Runnable so that any Exception it throws is logged under the CrashlyticsCore tag instead
 * of escaping to the executor thread.
 */
package com.b.a.c;

class SafeRunnable implements Runnable {

    final SafeExecutor owner;
    final Runnable runnable;

    SafeRunnable(SafeExecutor safeExecutor, Runnable runnable) {
        owner = safeExecutor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Exception e) {
            io.a.a.a.Fabric.getLogger().e("CrashlyticsCore", "Failed to execute task.", e);
        }
    }

}
