// Stand-in for Play Core's pending-listener queue of a task: keeps listeners until the task completes, then calls each once.
package queue;

import java.util.ArrayList;
import java.util.function.Consumer;

import androidx.emoji2.text.s_2;

public class ListenerQueue {

    private final ArrayList<Consumer<s_2>> pending = new ArrayList<>();

    public void add(Consumer<s_2> listener) {
        synchronized (pending) {
            pending.add(listener);
        }
    }

    // Calls every queued listener with the completed task; each is called once.
    public void flush(s_2 task) {
        ArrayList<Consumer<s_2>> due;
        synchronized (pending) {
            due = new ArrayList<>(pending);
            pending.clear();
        }
        for (Consumer<s_2> listener : due) {
            listener.accept(task);
        }
    }
}
