// Stand-in for OkHttp's connection pool: keeps its task runner and the time unit its keep-alive is given in.
package app.connection;

import java.util.concurrent.TimeUnit;

import app.scheduler.TaskQueue;

public class IdleConnectionPool {

    public final TaskQueue taskQueue;
    public final TimeUnit timeUnit;

    public IdleConnectionPool(TaskQueue taskQueue, TimeUnit timeUnit) {
        this.taskQueue = taskQueue;
        this.timeUnit = timeUnit;
    }
}
