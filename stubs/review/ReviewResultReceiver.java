// Stand-in for Play Core's review-flow result receiver: any result completes the flow task with a null result.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.Task;

import async.TaskSource;

public class ReviewResultReceiver extends ResultReceiver {

    private final TaskSource source;

    public ReviewResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Task task = source.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = null;
        }
        task.listeners.flush(task);
    }
}
