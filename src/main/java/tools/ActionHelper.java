package tools;

import android.content.Intent;

import callbacks.SimpleCallback;
import lantevik.landalia.activity.MainActivity;
import lantevik.landalia.activity.SignInActivity;

/**
 * The main screen's login action: the drawer's login item and screens that need a signed-in
 * user call showLogin.
 */
public class ActionHelper {

    public final MainActivity activity;
    public final SimpleCallback callback;

    public ActionHelper(MainActivity activity, SimpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Signed in, signs the user out (login and auto-login off) and shows it in the drawer;
     * otherwise opens the sign-in screen, which closes back to the main screen.
     */
    public final void showLogin() {
        if (activity.sharedPref.isLogged()) {
            activity.sharedPref.setLogged(false);
            activity.sharedPref.setAutoLogin(false);
            activity.updateLoginMenu();
            return;
        }
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("from", "app");
        activity.startActivity(intent);
    }
}
