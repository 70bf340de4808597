// Stand-in for Play Services' sign-in intent helper: a(Context, options) is a plain Google sign-in intent a test can answer.
package x7;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class j_2 {

    public static final SignInLogger a = new SignInLogger();

    private j_2() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static final class SignInLogger {

        public void a(String format, Object[] args) {
            Log.d("GoogleSignInCommon", String.format(format, args));
        }
    }
}
