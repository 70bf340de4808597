// Stand-in for Play Core's Task implementation (shrunk; the shrinker's name puts it here): a = complete, b = lock, c = listener queue, d = result.
package androidx.emoji2.text;

import java.util.function.Consumer;
import queue.ListenerQueue;

public class s_2 {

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
    public final s_2 a(Consumer<s_2> listener) {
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
