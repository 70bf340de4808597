// Stand-in for OkHttp's TaskRunner: the shared runner that connection pools schedule their clean-up on.
package app.scheduler;

public class TaskQueue {

    public static final TaskQueue DEFAULT = new TaskQueue();
}
