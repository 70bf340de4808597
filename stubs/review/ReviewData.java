// Stand-in for Play Core's ReviewInfo implementation: the review flow's intent, or a no-op flow.
package review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public class ReviewData extends ReviewInfo {

    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewData(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
