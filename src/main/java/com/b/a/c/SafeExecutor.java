/*
 * Wraps an ExecutorService so that submitting or running a task never throws to the caller: a
 * rejection after shutdown is logged at debug level, other failures at error level, and null is
 * returned in place of the result or Future. executeAndGet blocks for a result, while submit and
 * submitFuture wrap each task in SafeRunnable or SafeCallable so exceptions inside the task are
 * logged rather than carried by the Future.
 */
package com.b.a.c;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

class SafeExecutor {

    private final ExecutorService executor;

    public SafeExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    <T> T executeAndGet(Callable<T> task) {
        T result = null;
        try {
            Future<T> future;
            // Comparing the main Looper with this thread's Looper tells whether the caller is on
            // the Android main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // On the main looper the wait is bounded to 4 seconds.
                future = executor.submit(task);
                // After 4 seconds a TimeoutException lands in the generic catch, so the caller
                // gets null while the task may still be running.
                result = future.get(4, TimeUnit.SECONDS);
            } else {
                future = executor.submit(task);
                result = future.get();
            }
        } catch (RejectedExecutionException ree) {
            io.a.a.a.Fabric.getLogger().d("CrashlyticsCore",
                    "Executor is shut down because we're handling a fatal crash.");
        } catch (Exception e) {
            // The task here is not wrapped, so its own exceptions arrive as ExecutionException and
            // are logged here with a null result.
            io.a.a.a.Fabric.getLogger().e("CrashlyticsCore", "Failed to execute task.", e);
        }
        return result;
    }

    Future<?> submit(Runnable runnable) {
        Future<?> fut = null;
        try {
            fut = executor.submit(new SafeRunnable(this, runnable));
        } catch (RejectedExecutionException ree) {
            io.a.a.a.Fabric.getLogger().d("CrashlyticsCore",
                    "Executor is shut down because we're handling a fatal crash.");
        }
        return fut;
    }

    <T> Future<T> submitFuture(Callable<T> callable) {
        Future<T> fut = null;
        try {
            fut = executor.submit(new SafeCallable<T>(this, callable));
        } catch (RejectedExecutionException ree) {
            io.a.a.a.Fabric.getLogger().d("CrashlyticsCore",
                    "Executor is shut down because we're handling a fatal crash.");
        }
        return fut;
    }
}
