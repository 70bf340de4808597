// Stand-in for Play Core's Task (its implementation): done flag, lock, queued completion listeners, result or failure.
package com.google.android.play.core.tasks;

import java.util.function.Consumer;
import queue.ListenerQueue;

public class Task {

    public boolean complete;
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public Object result;
    /** The failure, when the task failed. */
    public Exception exception;

    /** Completes the task with a failure and tells the queued listeners. */
    public final void setException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.exception = exception;
        }
        listeners.flush(this);
    }

    /** Adds a completion listener; it runs at once when the task is already complete. */
    public final Task addOnCompleteListener(Consumer<Task> listener) {
        listeners.add(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.flush(this);
        return this;
    }
}
