// Stand-in for Play Services' sign-in intent helper (it logs as GoogleSignInCommon): getSignInIntent(Context, options) is a plain Google sign-in intent a test can answer.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInCommon {

    public static final SignInLogger logger = new SignInLogger();

    private GoogleSignInCommon() {
    }

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static final class SignInLogger {

        public void debug(String format, Object[] args) {
            Log.d("GoogleSignInCommon", String.format(format, args));
        }
    }
}
