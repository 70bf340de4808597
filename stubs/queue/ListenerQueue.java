// Stand-in for Play Core's pending-listener queue of a task: keeps listeners until the task completes, then calls each once.
package queue;

import java.util.ArrayList;
import java.util.function.Consumer;

import com.google.android.play.core.tasks.Task;

public class ListenerQueue {

    private final ArrayList<Consumer<Task>> pending = new ArrayList<>();

    public void add(Consumer<Task> listener) {
        synchronized (pending) {
            pending.add(listener);
        }
    }

    // Calls every queued listener with the completed task; each is called once.
    public void flush(Task task) {
        ArrayList<Consumer<Task>> due;
        synchronized (pending) {
            due = new ArrayList<>(pending);
            pending.clear();
        }
        for (Consumer<Task> listener : due) {
            listener.accept(task);
        }
    }
}
