// Stand-in for Play services' com.google.android.gms.tasks.Task: the result of an operation. The
// stand-in services finish their work before they hand a Task back, so every Task is complete. It has
// the members kotlinx-coroutines-play-services' await() calls, with the same signatures.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isCanceled() {
        return false;
    }

    /** The failure, or null when the operation succeeded. */
    public Exception getException() {
        return exception;
    }

    public TResult getResult() {
        if (exception != null) {
            // Play services throw RuntimeExecutionException here; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }
}
