// Stand-in for Firebase In-App Messaging Logging: debug lines go to the Android log.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

public final class Logging {

    private Logging() {
    }

    public static void logd(String message) {
        Log.d("FIAM.Display", message);
    }
}
