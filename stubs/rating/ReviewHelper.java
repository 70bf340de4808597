// Stand-in for Play Core ReviewManager: holds the review service and the main-thread handler that results come back on.
package rating;

import android.os.Handler;
import android.os.Looper;

import review.ReviewService;

public class ReviewHelper {

    public final Object service;
    public final Object handler;

    public ReviewHelper(ReviewService service) {
        this.service = service;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
