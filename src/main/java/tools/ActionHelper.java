package tools;

import android.content.Intent;
import android.widget.Toast;

import com.elmondal.radiosa.R;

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
     * Signed out, this opens the sign-in screen (which closes back to the main screen). Signed
     * in, the same drawer item reads "Logout", so it signs the user out.
     */
    public final void showLogin() {
        if (activity.sharedPref.isLogged()) {
            activity.sharedPref.setLogged(false);
            activity.sharedPref.setAutoLogin(false);
            activity.updateLoginMenu();
            Toast.makeText(activity, activity.getString(R.string.logout), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("from", "app");
        activity.startActivity(intent);
    }
}
