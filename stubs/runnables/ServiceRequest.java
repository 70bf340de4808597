// Stand-in for Play Core's remote "request review info" call: without a Play Store the call fails its task.
package runnables;

import async.TaskError;
import async.TaskSource;
import review.ReviewService;

public class ServiceRequest implements Runnable {

    private final TaskSource errorSource;

    // kind 3 is the review-info request; errorSource is the one that gets the failure.
    public ServiceRequest(ReviewService service, TaskSource source, TaskSource errorSource, int kind) {
        this.errorSource = errorSource;
    }

    @Override
    public void run() {
        errorSource.task.setException(new TaskError(-1, 1));
    }
}
