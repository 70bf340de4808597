/*
 * Handles the splash screen's dialog buttons: mode 0 retries loading the app configuration, and
 * any other mode closes the splash activity. The pressed button index is ignored, so each button
 * needs its own listener with the matching mode.
 */
package app.listeners;

import android.content.DialogInterface;

import lantevik.landalia.activity.SplashActivity;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        SplashActivity activity = this.activity;
        switch (mode) {
            case 0:
                int retryDefault = SplashActivity.defaultValue;
                activity.fetchAppConfig();
                return;
            default:
                int exitDefault = SplashActivity.defaultValue;
                activity.finish();
                return;
        }
    }
}
