package threads;

import android.os.HandlerThread;

/**
 * The app's background thread, if one was started; release stops it when the main screen goes.
 */
public class BackgroundHandler {

    public static HandlerThread thread;

    public static synchronized void release() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
