// Stand-in for Play Services Tasks Tasks: builds tasks that are already complete.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static Task forResult(Object result) {
        return new Task(result, null);
    }

    public static Task forException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return new Task(null, exception);
    }
}
