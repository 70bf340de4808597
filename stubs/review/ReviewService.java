// Stand-in for Play Core's review service client: there is no Play Store here, so it has no connector.
package review;

import android.content.Context;

import logging.LogWriter;
import service.ServiceConnector;

public class ReviewService {

    public static final LogWriter logger = new LogWriter("ReviewService");

    public final String packageName;
    // Null: no Play Store to bind to, so every review request fails.
    public ServiceConnector connector;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connector = null;
    }
}
