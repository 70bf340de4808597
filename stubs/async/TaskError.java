// Stand-in for Play Core ReviewException: a failed review request with its error code (-1: no official Play Store).
package async;

public class TaskError extends Exception {

    // api is the Play Core API that failed (1: in-app review).
    public TaskError(int errorCode, int api) {
        super("Review error code " + errorCode);
    }
}
