// Stand-in for Play Services Basement Preconditions: argument checks that throw like the library's.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public class Preconditions {

    /** checkNotNull */
    public static Object checkNotNull(Object reference) {
        // Returns Object, unlike the library's generic checkNotNull, which returns the argument's
        // own type.
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotEmpty */
    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    /** checkArgument */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
