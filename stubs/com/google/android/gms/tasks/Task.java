// Stand-in for Play Services Tasks Task: a completed task holding either a result or an exception.
package com.google.android.gms.tasks;

public class Task {

    private final Object result;
    private final Exception exception;

    Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    // A failed task has no result: asking for one throws with the task's exception as cause.
    public Object getResult() {
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
