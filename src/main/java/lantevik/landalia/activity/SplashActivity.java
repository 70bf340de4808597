/*
 * Starts the app by theming the splash background. If the player is already running with
 * keepPlaying set, it jumps straight to MainActivity; otherwise it checks connectivity and loads
 * the remote config with ConfigLoadTask. The EnvatoListener callbacks drive what follows:
 * onStartPairing and the error callbacks toggle the progress bar and show blocking dialogs.
 * onConnected routes to the upgrade or maintenance dialog, to sign-in, or to the main screen,
 * possibly after an automatic login through LoginTask. Each activity started here is followed by
 * finish(), so the splash does not stay behind it.
 */
package lantevik.landalia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.envato.interfaces.EnvatoListener;
import androidx.nemosofts.theme.ThemeEngine;

import app.landalia.callback.ActionCallback;

import com.elmondal.radiosa.R;
import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashDialogClickListener;
import app.listeners.UserApi;

import tasks.ConfigLoadTask;
import tasks.LoginTask;

import config.AppConfig;

import utils.ConfigUtils;

import prefs.AppPrefs;

import helpers.AppHelper;

public class SplashActivity extends AppCompatActivity implements EnvatoListener {

    public ProgressBar progressBar;
    public AppHelper utils;
    public AppPrefs preferences;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Hides the status bar while the splash is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Initialize utilities
        utils = new AppHelper(this);

        preferences = new AppPrefs(this);
        // The app key is derived from the stored API key before any config request is issued
        // further down in onCreate.
        AppConfig.appKey = ConfigUtils.buildConfigKey(preferences.getApiKey());

        progressBar = findViewById(R.id.pb_splash);

        View splashView = findViewById(R.id.rl_splash);
        int backgroundColor;
        try {
            // Theme pages 1, 2 and 3 pick the dark, grey and blue backgrounds. Any other value, or
            // any exception while reading the theme, falls back to the classic background.
            int themePage = new ThemeEngine(this).getThemePage();
            if (themePage == 1) {
                backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.md_dark_background);
            } else if (themePage == 2) {
                backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.md_grey_background);
            } else if (themePage == 3) {
                backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.md_blue_background);
            } else {
                backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.md_classic_background);
            }
        } catch (Exception e) {
            backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.md_classic_background);
        }
        splashView.setBackgroundColor(backgroundColor);

        // Go straight to the main screen if the player is already running
        if (PlayerService.getInstance() != null && AppConfig.keepPlaying) {
            openMainActivity();
        } else {
            fetchAppConfig();
        }
    }

    @Override
    public void onUnauthorized(String msg) {
        progressBar.setVisibility(View.GONE);
        showErrorDialog(getString(R.string.err_unauthorized_access), msg);

    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        showErrorDialog(getString(R.string.err_server), getString(R.string.err_server_not_connected));
    }

    @Override
    public void onReconnect() {
        Toast.makeText(this, "Please wait a minute", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartPairing() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected() {
        progressBar.setVisibility(View.GONE);

        // Order matters: the upgrade check wins over maintenance, and both win over the login
        // flow. The upgrade screen opens when upgradeEnabled is TRUE and appVersion is anything
        // other than 70. Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(AppConfig.upgradeEnabled) && AppConfig.appVersion != 70) {
            // Update is available
            Intent intent = new Intent(SplashActivity.this, DialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "upgrade");
            startActivity(intent);
            finish();
        } else if (Boolean.TRUE.equals(AppConfig.maintenanceMode)) {
            // App is in maintenance
            Intent intent = new Intent(SplashActivity.this, DialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "maintenance");
            startActivity(intent);
            finish();
        } else {
            // "firstopen" defaults to true, so a fresh install takes this branch. When login is
            // required the flag is not cleared here, so later launches take this branch again
            // until setFirstOpen(false) is called elsewhere.
            if (Boolean.TRUE.equals(((SharedPreferences) preferences.sharedPreferences).getBoolean("firstopen", true))) {
                // First open - check login requirement
                if (Boolean.TRUE.equals(AppConfig.loginRequired)) {
                    // Force user to sign in
                    Intent intent = new Intent(SplashActivity.this, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    startActivity(intent);
                    finish();
                } else {
                    // Proceed to main app
                    preferences.setFirstOpen(false);
                    openMainActivity();
                }
            } else {
                // Not first open - handle login flow
                if (Boolean.FALSE.equals(((SharedPreferences) preferences.sharedPreferences).getBoolean("autologin", false))) {
                    // Delay forwarding
                    new Handler().postDelayed(() -> {
                        openMainActivity();
                    }, 2000);
                } else {
                    // getLoginType must not return null here, since equals is called on its
                    // result.
                    if (preferences.getLoginType().equals("Google")) {
                        // This is Google account
                        if (FirebaseAuth.getInstance().currentUser != null) {
                            // A Google login sends the stored "auth_id" encoded by
                            // UserApi.encodeId. With no current Firebase user, auto login is
                            // switched off so later launches skip this path.
                            loginUser("Google", ((UserApi) preferences.userApi).encodeId(((SharedPreferences) preferences.sharedPreferences).getString("auth_id", "")));
                        } else {
                            // No signed-in Firebase user
                            preferences.setAutoLogin(false);
                            openMainActivity();
                        }

                    } else {
                        // This is Normal account
                        loginUser("Normal", "");
                    }
                }
            }
        }
    }

    public void fetchAppConfig() {
        // With no connection, the dialog title is the internet-not-connected string, one of the
        // two titles that get a retry button.
        if (utils.isConnected()) {
            new ConfigLoadTask(this, new ActionCallback(this, 24)).execute();
        } else {
            showErrorDialog(getString(R.string.err_internet_not_connected), getString(R.string.err_try_internet_connected));
        }
    }

    public void loginUser(String loginType, String encodedUserId) {

        // Check internet connectivity
        if (utils.isConnected()) {
            // A specially built AppPrefs is passed as LoginTask's first argument. The "user_login"
            // parameters carry the device id, FCM token, encoded id and login type.
            new LoginTask(new AppPrefs(16, this, encodedUserId, loginType),
                    utils.buildParams("user_login", 0, "",
                        "", "", "", "", "",
                        preferences.getDeviceId(), "", "",
                        preferences.getFcmToken(), encodedUserId, loginType, null),
                    0).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            // Auto login is turned off before moving on, so the next launch will not try again
            // unless it is re-enabled.
            preferences.setAutoLogin(false);
            openMainActivity();
        }

    }

    public void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // finish removes the splash, and CLEAR_TOP also clears anything above an existing
        // MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void showErrorDialog(String message, String description) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(message);
        // The builder's AlertParams are written directly instead of through builder setters;
        // create() reads them when it builds the dialog.
        AlertController.AlertParams params = dialogBuilder.P;
        params.mMessage = description;
        params.mCancelable = false;
        // A retry button is added only when the title equals the internet or server not-connected
        // string. Exit and non-cancelable apply to every dialog, so the user must press a button.
        if (message.equals(getString(R.string.err_internet_not_connected)) || message.equals(getString(R.string.err_server_not_connected))) {
            params.mPositiveButtonText = getString(R.string.retry);
            params.mPositiveButtonListener = new SplashDialogClickListener(this, 0);
        }
        params.mNegativeButtonText = getString(R.string.exit);
        params.mNegativeButtonListener = new SplashDialogClickListener(this, 1);
        dialogBuilder.create().show();
    }

}
