/*
 * Handles the sign-in screen's buttons by mode. The modes toggle the remember checkbox, validate
 * and submit an email login, open sign-up, continue as a guest, open password recovery, and, for
 * any other mode, start Google sign-in. Login and Google sign-in first check the network and show
 * a toast when it is missing. The login request is built by the activity's helper and run by a
 * LoginTask with a UserApi callback. The Google result comes back through startActivityForResult.
 */
package app.listeners;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.view.SmoothCheckBox;

import com.elmondal.radiosa.R;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import lantevik.landalia.activity.ForgotPasswordActivity;
import lantevik.landalia.activity.SignInActivity;
import lantevik.landalia.activity.SignUpActivity;
import tasks.LoginTask;

public final class SignInClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 are fixed actions; any other value starts Google sign-in.
     */
    public final int mode;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        View focusView = null;
        SignInActivity activity = this.activity;
        switch (mode) {
            case 0:
                SmoothCheckBox smoothCheckBox = activity.rememberCheck;
                smoothCheckBox.setChecked(!smoothCheckBox.isChecked());
                return;
            case 1:
                // Clears old errors first, so only failures from this attempt stay shown.
                activity.emailEdit.setError(null);
                activity.passwordEdit.setError(null);
                String email = activity.emailEdit.getText().toString();
                String password = activity.passwordEdit.getText().toString();
                boolean cancel = false;
                if (TextUtils.isEmpty(password)) {
                    activity.passwordEdit.setError(activity.getString(R.string.err_password_sort));
                    focusView = activity.passwordEdit;
                    cancel = true;
                }
                // Rejects a password that ends in a space; an empty password doesn't match here,
                // so its empty error stays.
                if (activity.passwordEdit.getText().toString().endsWith(" ")) {
                    activity.passwordEdit.setError(activity.getString(R.string.err_pass_end_space));
                    focusView = activity.passwordEdit;
                    cancel = true;
                }

                // Email is checked after the password, so when both fail both errors are set and
                // focus lands on the email field.
                if (TextUtils.isEmpty(email)) {
                    activity.emailEdit.setError(activity.getString(R.string.err_cannot_empty));
                    focusView = activity.emailEdit;
                    cancel = true;
                } else if (!email.contains("@") || email.contains(" ")) {
                    // Only a rough shape check: the email needs an '@' and no spaces.
                    activity.emailEdit.setError(activity.getString(R.string.err_invalid_email));
                    focusView = activity.emailEdit;
                    cancel = true;
                }

                if (cancel) {
                    focusView.requestFocus();
                } else if (activity.helper.isNetworkAvailable()) {
                    // The login body carries the current email and password texts with type
                    // "Normal" and no file; the task itself runs with no arguments.
                    new LoginTask(new UserApi(activity, 1), activity.helper.login("user_login", 0, "", "", "", "", "", "", activity.emailEdit.getText().toString(), "", "", activity.passwordEdit.getText().toString(), "", "Normal", null), 0).execute(new String[0]);
                } else {
                    activity.showToast(activity.getString(R.string.err_internet_not_connected));
                }
                return;
            case 2:
                int signUpDefault = SignInActivity.defaultValue;
                activity.getClass();
                Intent intent = new Intent(activity, SignUpActivity.class);
                // If sign-up is already in the task, the activities above it are cleared instead
                // of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            case 3:
                // Clears the stored remember setting before continuing as a guest.
                activity.prefs.setRemember(Boolean.FALSE);
                activity.continueAsGuest();
                return;
            case 4:
                int forgotDefault = SignInActivity.defaultValue;
                activity.getClass();
                Intent intent2 = new Intent(activity, ForgotPasswordActivity.class);
                activity.startActivity(intent2);
                return;
            default:
                if (activity.helper.isNetworkAvailable()) {
                    GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                    Preconditions.checkNotNull(googleSignInOptions);
                    // Copies the default scopes into a new set, so adding scopes leaves the shared
                    // default options unchanged.
                    HashSet<Scope> scopes = new HashSet<>(googleSignInOptions.scopes);
                    boolean serverAuthCodeRequested = googleSignInOptions.serverAuthCodeRequested;
                    boolean forceCodeForRefreshToken = googleSignInOptions.forceCodeForRefreshToken;
                    Account account = googleSignInOptions.account;
                    String hostedDomain = googleSignInOptions.hostedDomain;
                    HashMap extensions = GoogleSignInOptions.copyExtensions(googleSignInOptions.extensions);
                    String logSessionId = googleSignInOptions.logSessionId;
                    // The web client id must be non-empty and must match any server client id
                    // already in the options, or the checks throw.
                    String clientId = activity.getString(R.string.default_web_client_id);
                    Preconditions.checkNotEmpty(clientId);
                    String serverClientId = googleSignInOptions.serverClientId;
                    Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
                    // The email scope is always requested; when both games scopes are present,
                    // only the full one is kept.
                    scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
                    if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                        scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
                    }

                    // The email scope was just added, so the set is never empty here and openid is
                    // always added.
                    if(account == null || !scopes.isEmpty() ) {
                        scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
                    }

                    // Builds version 3 options with the ID-token flag set and the web client id as
                    // server client id; the other fields are carried over from the default.
                    GoogleSignInOptions build = new GoogleSignInOptions(3, new ArrayList(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
                    GoogleSignInClient googleSignInClient = new GoogleSignInClient(activity, build);
                    Context applicationContext = googleSignInClient.getApplicationContext();
                    int signInMode = googleSignInClient.signInMode();
                    // A sign-in mode of 0 throws a NullPointerException.
                    if (signInMode == 0) {
                        throw null;
                    }
                    Intent signInIntent;
                    // Mode 3 gets the fallback app-auth intent, mode 4 the plain sign-in intent,
                    // and every other mode an intent marked as having no implementation.
                    switch (signInMode - 1) {
                        case 2:
                            GoogleSignInOptions options = (GoogleSignInOptions) googleSignInClient.getApiOptions();
                            GoogleSignInCommon.logger.debug("getFallbackSignInIntent()", new Object[0]);
                            signInIntent = GoogleSignInCommon.getSignInIntent(applicationContext, options);
                            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                            break;
                        case 3:
                                signInIntent = GoogleSignInCommon.getSignInIntent(applicationContext, (GoogleSignInOptions) googleSignInClient.getApiOptions());
                                break;
                        default:
                            GoogleSignInOptions options2 = (GoogleSignInOptions) googleSignInClient.getApiOptions();
                            GoogleSignInCommon.logger.debug("getNoImplementationSignInIntent()", new Object[0]);
                            signInIntent = GoogleSignInCommon.getSignInIntent(applicationContext, options2);
                            signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                            break;
                    }

                    // Request code 112 marks this result when it returns to the activity's
                    // onActivityResult.
                    activity.startActivityForResult(signInIntent, 112);
                    return;
                }
                activity.showToast(activity.getString(R.string.err_internet_not_connected));
                return;
        }
    }
}
