package com.startapp.sdk.common.advertisingid;

import android.app.Activity;

/**
 * The app's permission request split out by the shrinker under a library's package name. The
 * activities handle the answer under request code 102.
 */
public final class PermissionRequest {

    private PermissionRequest() {
    }

    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 102);
    }
}
