package listeners;

import com.google.android.play.core.tasks.Task;

import java.util.function.Consumer;

import com.google.android.play.core.review.ReviewInfo;

import lantevik.landalia.activity.MainActivity;

/**
 * Completion of the in-app review tasks: 0 keeps the review info when the request succeeded,
 * 1 closes the main screen once the review flow is over.
 */
public final class ReviewFlowListener implements Consumer<Task> {
    public final int kind;
    public final MainActivity activity;

    public ReviewFlowListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Task task) {
        switch (kind) {
            case 0:
                if (task.result instanceof ReviewInfo) {
                    activity.reviewInfo = (ReviewInfo) task.result;
                }
                return;
            default:
                activity.finish();
                return;
        }
    }
}
