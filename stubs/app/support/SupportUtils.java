// Stand-in for a Kotlin-style not-null parameter check.
package app.support;

public final class SupportUtils {

    private SupportUtils() {
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
