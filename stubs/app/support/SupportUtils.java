// Stand-in for greenrobot EventBus.getDefault() and a Kotlin-style not-null parameter check.
package app.support;

import org.greenrobot.eventbus.EventBus;

public final class SupportUtils {

    private SupportUtils() {
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
