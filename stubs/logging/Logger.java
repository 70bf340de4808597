// Stand-in for the Firebase Auth / reCAPTCHA error logger: writes the exception to the Android log.
package logging;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void logError(Exception exception) {
        Log.e("RecaptchaHandler", String.valueOf(exception), exception);
    }
}
