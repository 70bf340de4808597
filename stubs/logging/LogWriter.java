// Stand-in for Play Core's logger: formatted debug lines and error lines go to the Android log under its tag.
package logging;

import android.util.Log;

public class LogWriter {

    public final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object[] args) {
        Log.d(tag, String.format(format, args));
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
