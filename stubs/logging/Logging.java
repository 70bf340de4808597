// Stand-in for Firebase In-App Messaging Logging: debug lines go to the Android log.
package logging;

import android.util.Log;

public final class Logging {

    private Logging() {
    }

    public static void debug(String message) {
        Log.d("FIAM.Display", message);
    }
}
