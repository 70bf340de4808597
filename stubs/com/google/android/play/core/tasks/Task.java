// Stand-in for Play Core's Task (its implementation, shrunk): a = complete, b = lock, c = listener queue, d = result.
package com.google.android.play.core.tasks;

import java.util.function.Consumer;
import queue.ListenerQueue;

public class Task {

    public boolean a;
    public final Object b = new Object();
    public final Object c = new ListenerQueue();
    public Object d;
    /** The failure, when the task failed. */
    public Exception e;

    /** Completes the task with a failure and tells the queued listeners. */
    public final void o(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (b) {
            if (a) {
                throw new IllegalStateException("Task is already complete");
            }
            a = true;
            e = exception;
        }
        ((ListenerQueue) c).flush(this);
    }

    /** Adds a completion listener; it runs at once when the task is already complete. */
    public final Task a(Consumer<Task> listener) {
        ((ListenerQueue) c).add(listener);
        synchronized (b) {
            if (!a) {
                return this;
            }
        }
        ((ListenerQueue) c).flush(this);
        return this;
    }
}
