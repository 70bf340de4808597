// Stand-in for Play Core TaskCompletionSource: owns the task that a review request or flow completes.
package async;

import com.google.android.play.core.tasks.Task;

public class TaskSource {

    public final Task task = new Task();
}
