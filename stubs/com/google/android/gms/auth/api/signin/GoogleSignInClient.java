// Stand-in for Play Services GoogleSignInClient: holds the options; its sign-in mode is 4 (the plain sign-in intent).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignInClient {

    private final Activity activity;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    // Sign-in implementation mode, 1 to 4.
    public int signInMode() {
        return 4;
    }

    public Object getApiOptions() {
        return options;
    }
}
