/*
 * Wraps a Callable so that any Exception it throws is logged as an error under the CrashlyticsCore
 * tag and the call returns null instead.
 */
package com.b.a.c;

import java.util.concurrent.Callable;

class SafeCallable<T> implements Callable<T> {

    final SafeExecutor owner;
    final Callable<T> callable;

    SafeCallable(SafeExecutor safeExecutor, Callable<T> callable) {
        owner = safeExecutor;
        this.callable = callable;
    }

    @Override
    public T call() {
        // Stays null when the task throws, so a caller cannot tell a failed task from one that
        // returned null.
        T result = null;
        try {
            result = callable.call();
        } catch (Exception e) {
            io.a.a.a.Fabric.getLogger().e("CrashlyticsCore", "Failed to execute task.", e);
        }
        return result;
    }

}
